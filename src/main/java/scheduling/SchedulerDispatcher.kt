/*
 * Dispatcher that owns one CoroutineScheduler, sized and named by its constructor arguments. It
 * passes every block to that scheduler's b with TaskContexts.nonBlocking, and dispatchTail differs
 * only by passing true. Both overrides are final, so subclasses keep the non-blocking context.
 */
package scheduling

import kotlin.coroutines.d_2

import kotlinx.coroutines.scheduling.CoroutineScheduler

import coroutines.ExecutorDispatcher

open class SchedulerDispatcher(
    corePoolSize: Int,
    maxPoolSize: Int,
    idleWorkerKeepAliveNs: Long,
    schedulerName: String
) : ExecutorDispatcher() {

    @JvmField
    val scheduler: CoroutineScheduler = CoroutineScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName)

    final override fun dispatch(context: d_2, block: Runnable) {
        scheduler.b(block, TaskContexts.nonBlocking, false)
    }

    final override fun dispatchTail(context: d_2, block: Runnable) {
        scheduler.b(block, TaskContexts.nonBlocking, true)
    }
}
