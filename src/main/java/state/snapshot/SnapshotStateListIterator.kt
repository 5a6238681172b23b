/*
 * Keeps the cursor as the index of the element before it; every operation first compares modCount
 * with the value saved at creation or after this iterator's own last change.
 */
package state.snapshot

import java.util.ConcurrentModificationException

/** List iterator over a [StateList] that fails when the list is changed behind its back. */
internal class SnapshotStateListIterator<T>(
    private val list: StateList<T>,
    index: Int
) : MutableListIterator<T> {
    /**
     * Holds the position before the cursor: created at 2, next() returns element 2 and previous()
     * returns element 1.
     */
    private var index = index - 1
    private var expectedModCount = list.modCount
    /**
     * Index of the element last returned by next or previous, -1 before either is called.
     */
    private var lastReturned = -1

    private fun checkForComodification() {
        if (list.modCount != expectedModCount) throw ConcurrentModificationException()
    }

    override fun hasNext(): Boolean {
        return index < list.size - 1
    }

    override fun hasPrevious(): Boolean {
        return index >= 0
    }

    override fun next(): T {
        checkForComodification()
        ViewPresenter.checkElementIndex(index + 1, list.size)
        return list.get(index + 1).also { index++; lastReturned = index }
    }

    override fun nextIndex(): Int {
        return index + 1
    }

    override fun previous(): T {
        checkForComodification()
        ViewPresenter.checkElementIndex(index, list.size)
        return list.get(index).also { lastReturned = index; index-- }
    }

    override fun previousIndex(): Int {
        return index
    }

    override fun remove() {
        checkForComodification()
        list.removeAt(lastReturned)
        // Moves the cursor back so the element that shifted into the removed slot is the one the
        // next call to next returns.
        index = lastReturned - 1
        expectedModCount = list.modCount
    }

    override fun set(element: T) {
        checkForComodification()
        list[lastReturned] = element
        expectedModCount = list.modCount
    }

    override fun add(element: T) {
        checkForComodification()
        val i = index
        list.add(i + 1, element)
        index++
        expectedModCount = list.modCount
    }
}
