/*
 * Logs a non-null error and reports it through the Requester under tag unless it is a
 * CancellationException, then rethrows it. A null error is ignored.
 */
package app.api

import flows.Requester
import strings.StringDecoder
import java.util.concurrent.CancellationException

class FlowRequestErrorHandler(private val requester: Requester, private val tag: String) {

    fun handle(error: Throwable?) {
        error?.run {
            StringDecoder.decode("", "")
            printStackTrace()
            if(error !is CancellationException) {
                requester.reportError(tag, error)
                StringDecoder.decode("", "")
            }
            throw error
        }
    }

}
