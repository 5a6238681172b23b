package scheduling

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceArray
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class WorkQueue {
    // The following fields are accessed only through the field updaters in the companion object.
    @Volatile
    private var blockingTasksInBuffer: Int = 0

    @Volatile
    private var consumerIndex: Int = 0

    @Volatile
    private var lastScheduledTask: Any? = null

    @Volatile
    private var producerIndex: Int = 0

    @JvmField
    val buffer: AtomicReferenceArray<SchedulerTask?> = AtomicReferenceArray(BUFFER_CAPACITY)

    /**
     * Adds [task] to the buffer. Returns `null` on success, or [task] itself if the buffer is full.
     */
    fun add(task: SchedulerTask): SchedulerTask? {
        // We need at least one free slot, otherwise the queue is full
        if (size() == BUFFER_CAPACITY - 1) return task

        if (task.taskContext.mode == 1) {
            blockingTasksUpdater.incrementAndGet(this)
        }

        val index: Int = producerIndexUpdater.get(this) and MASK

        while (buffer.get(index) != null) {
            // Wait until the consumer has cleared this slot
            Thread.yield()
        }

        buffer.lazySet(index, task)
        producerIndexUpdater.incrementAndGet(this)
        return null
    }

    fun size(): Int {
        // This is not an exact method and can return transiently outdated results
        return producerIndexUpdater.get(this) - consumerIndexUpdater.get(this)
    }

    /**
     * Takes the task at the consumer index, or returns `null` if the queue is empty.
     */
    fun poll(): SchedulerTask? {
        while (true) {
            val consumerIdx: Int = consumerIndexUpdater.get(this)
            if (consumerIdx - producerIndexUpdater.get(this) == 0) {
                return null
            }

            val index: Int = consumerIdx and (WorkQueue.BUFFER_CAPACITY - 1)
            if (consumerIndexUpdater.compareAndSet(this, consumerIdx, consumerIdx + 1)) {
                val taken: SchedulerTask? = buffer.getAndSet(index, null)
                if (taken == null) {
                    // The slot was already emptied; move on to the next index
                    continue
                }

                if (taken.taskContext.mode == 1) blockingTasksUpdater.decrementAndGet(this)

                return taken
            }
        }
    }

    /**
     * Removes and returns the task at [start] if its blocking mode equals [blockingOnly], else returns `null`.
     */
    fun trySteal(
        start: Int,
        blockingOnly: Boolean
    ): SchedulerTask? {
        val startIndex: Int = start and (BUFFER_CAPACITY - 1)
        val startElement: SchedulerTask? = buffer.get(startIndex)
        if (startElement != null) {
            val elementMode: Int = startElement.taskContext.mode
            val stolenBlockingTask: Boolean = elementMode == 1
            if (stolenBlockingTask == blockingOnly) {
                var removed = false
                do {
                    if (buffer.compareAndSet(startIndex, startElement, null)) {
                        removed = true
                        break
                    }
                } while (buffer.get(startIndex) === startElement)

                if (removed) {
                    if (blockingOnly) {
                        blockingTasksUpdater.decrementAndGet(this)
                    }
                    return startElement
                }
            }
        }
        return null
    }

    companion object {
        const val BUFFER_CAPACITY: Int = 128 // Must be a power of 2
        const val MASK: Int = 127 // BUFFER_CAPACITY - 1

        @JvmField
        val lastScheduledTaskUpdater: AtomicReferenceFieldUpdater<WorkQueue, Any> = AtomicReferenceFieldUpdater.newUpdater(
            WorkQueue::class.java,
            Any::class.java,
            "lastScheduledTask"
        )

        @JvmField
        val producerIndexUpdater: AtomicIntegerFieldUpdater<WorkQueue> = AtomicIntegerFieldUpdater.newUpdater(
            WorkQueue::class.java,
            "producerIndex"
        )

        @JvmField
        val consumerIndexUpdater: AtomicIntegerFieldUpdater<WorkQueue> = AtomicIntegerFieldUpdater.newUpdater(
            WorkQueue::class.java,
            "consumerIndex"
        )

        @JvmField
        val blockingTasksUpdater: AtomicIntegerFieldUpdater<WorkQueue> = AtomicIntegerFieldUpdater.newUpdater(
            WorkQueue::class.java,
            "blockingTasksInBuffer"
        )
    }
}
