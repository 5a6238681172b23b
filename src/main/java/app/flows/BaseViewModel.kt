/*
 * Base of the view models that make requests. It is the Requester handed to the request helper: it
 * supplies the API service and turns reported failures into one log line through onError and
 * logError.
 */
package app.flows

import text.Appender
import strings.StringDecoder
import androidx.lifecycle.ViewModel
import core.AppScope
import app.api.ApiService
import logging.Logger
import app.api.PushApi
import app.tracker.SessionCache
import flows.Requester

abstract class BaseViewModel: ViewModel(), Requester {
    /**
     * Assigned from outside; reading it through api() before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var apiService: ApiService
    lateinit var secondaryApiService: PushApi
    lateinit var sessionStore: SessionCache
    lateinit var scope: AppScope
    var logger: Logger = Logger.forTag(javaClass.simpleName)

    override fun api(): ApiService = apiService

    override fun reportError(tag: String, error: Throwable) = onError(tag, error)

    open fun onError(msg: String?, e: Throwable) = logError(msg.orEmpty(), e)

    open fun logError(tag: String, error: Throwable){
        val message = error.message
        val errorType = error.javaClass.simpleName

        val builder = StringBuilder()
        Appender.appendParts("", "", tag, builder)
        Appender.appendParts("", "", errorType, builder)
        // A null error message is appended as the text "null".
        logger.log(builder.append(
            StringDecoder.decode("", "")
        ).append(message).toString()
        )
    }
}
