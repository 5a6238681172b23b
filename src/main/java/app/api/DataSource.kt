package app.api

import logging.Logger

/** The app's two servers: its API and the push relay. */
class DataSource(val api: ApiService, val pushApi: PushApi) {

    /** Called when a request ends; [error] is what stopped it, or null. */
    fun onCompletion(error: Throwable?) {
        if (error != null) {
            Logger.forTag("DataSource").error(error.toString())
        }
    }
}
