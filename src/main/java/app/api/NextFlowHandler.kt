/*
 * Error hook whose handle ignores both the collector and the error.
 */
package app.api

import kotlinx.coroutines.flow.FlowCollector

class NextFlowHandler {

    suspend fun handle(collector: FlowCollector<Any?>, error: Throwable?) {
        // do nothing
    }

}
