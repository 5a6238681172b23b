/*
 * Dispatcher that hands each block, with TaskContexts.blocking, to b on
 * SchedulerHolder.dispatcher.scheduler; dispatchTail differs only by passing true.
 */
package scheduling

import kotlin.coroutines.d_2

import coroutines.Dispatcher

object DefaultDispatcher : Dispatcher() {

    override fun dispatch(context: d_2, block: Runnable) {
        SchedulerHolder.dispatcher.scheduler.b(block, TaskContexts.blocking, false)
    }

    override fun dispatchTail(context: d_2, block: Runnable) {
        SchedulerHolder.dispatcher.scheduler.b(block, TaskContexts.blocking, true)
    }
}
