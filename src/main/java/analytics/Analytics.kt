package analytics

import logging.Logger

/** The app's analytics events; here they go to the log. */
object Analytics {
    fun log(event: String) {
        Logger.forTag("Analytics").info(event)
    }
}
