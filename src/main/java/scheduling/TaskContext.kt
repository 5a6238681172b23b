package scheduling

interface TaskContext {
    /**
     * The execution mode of the task; `1` marks a blocking task.
     */
    val mode: Int

    /**
     * Invoked after the task's block returns or throws.
     */
    fun afterTask()
}
