package coroutines

import queues.ArrayQueue

/**
 * Unconfined uses add 1 shl 32 and shared uses add 1, so the two counts never mix while shared
 * uses stay below 1 shl 32.
 */
abstract class EventLoop : CoroutineDispatcher() {
    // Unconfined uses are counted in the upper 32 bits, shared uses in the lower bits.
    var useCount: Long = 0
    var shared = false
    var unconfinedQueue: ArrayQueue<Task<*>>? = null

    open fun shutdown() {}

    /**
     * Appends [task] to the unconfined queue, creating the queue on first use.
     */
    fun dispatchUnconfined(task: Task<*>) {
        val queue = unconfinedQueue ?: ArrayQueue<Task<*>>().also { unconfinedQueue = it }
        val elements = queue.elements
        val tail = queue.tail
        elements[tail] = task
        // The mask only wraps correctly if elements.size is a power of two, and doubling keeps it
        // one. With 16 slots, tail 15 wraps to 0.
        queue.tail = (tail + 1) and (elements.size - 1)
        val head = queue.head
        if (queue.tail == head) {
            // The ring buffer is full: double it and lay the elements out from index 0
            val size = elements.size
            val newElements = arrayOfNulls<Any>(size shl 1)
            elements.copyInto(newElements, 0, head)
            val current = queue.elements
            val currentHead = queue.head
            // Example with 8 slots and head 3: slots 3..7 land at 0..4, slots 0..2 land at 5..7,
            // and tail becomes 8.
            current.copyInto(newElements, current.size - currentHead, 0, currentHead)
            queue.elements = newElements
            queue.head = 0
            queue.tail = size
        }
    }

    fun processUnconfinedEvent(): Boolean {
        val queue = unconfinedQueue ?: return false
        val head = queue.head
        if (head == queue.tail) return false
        val elements = queue.elements
        val element = elements[head]
        // Clearing the slot stops the queue from holding the task after it runs.
        elements[head] = null
        queue.head = (head + 1) and (elements.size - 1)
        val task = element as Task<*>
        task.run()
        return true
    }
     fun decrementUseCount() {
        this.useCount -= 1L
        if (useCount > 0L) return
        if (shared) shutdown()
    }
    fun incrementUseCount(unconfined: Boolean) {
        useCount += if (unconfined) (1L shl 32) else 1L
        if (unconfined) return
        shared = true
    }

    /**
     * True only while at least one unconfined use is counted, since shared uses alone stay in the
     * low bits.
     */
    fun isUnconfinedLoopActive(): Boolean = useCount >= (1L shl 32)

}
