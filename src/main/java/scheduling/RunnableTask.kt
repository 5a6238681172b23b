package scheduling

import coroutines.DebugStrings

/**
 * Task that runs a wrapped [Runnable] and notifies its [TaskContext] afterwards.
 */
class RunnableTask(
    @JvmField val block: Runnable,
    submissionTime: Long,
    taskContext: TaskContext
) : SchedulerTask(submissionTime, taskContext) {
    override fun run() {
        try {
            block.run()
        } finally {
            taskContext.afterTask()
        }
    }

    override fun toString(): String =
        "Task[${block.javaClass.simpleName}@${DebugStrings.hexAddress(block)}, $submissionTime, $taskContext]"
}
