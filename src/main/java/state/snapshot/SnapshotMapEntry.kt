package state.snapshot

import java.util.ConcurrentModificationException

/** Mutable entry handed out by a [StateMapEntryIterator]; setting its value writes to the map. */
internal class SnapshotMapEntry(
    private val map: StateMapEntryIterator<Any?, Any?>,
) : MutableMap.MutableEntry<Any?, Any?> {
    override val key = map.current!!.key
    override var value = map.current!!.value

    override fun setValue(newValue: Any?): Any? {
        if (map.stateMap.currentRecord.modification != map.expectedModification) throw ConcurrentModificationException()
        val oldValue = value
        map.stateMap.put(key, newValue)
        map.expectedModification = map.stateMap.currentRecord.modification
        value = newValue
        return oldValue
    }
}
