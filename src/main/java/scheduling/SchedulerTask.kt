/*
 * Runnable base for scheduler tasks; the no-argument constructor uses time 0 and the non-blocking
 * context.
 */
package scheduling

abstract class SchedulerTask(
    @JvmField var submissionTime: Long,
    @JvmField var taskContext: TaskContext
) : Runnable {

    constructor() : this(0L, TaskContexts.nonBlocking)
}
