/*
 * Adapts a suspending lambda into a FlowCollector, calling it once for each emitted value.
 */
package app.api

import kotlinx.coroutines.flow.FlowCollector

class LambdaFlowCollector(private val action : suspend (Any?) -> Unit) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        action(value)
    }

}
