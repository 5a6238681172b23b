/*
 * Its write observer is built once, under the lock, from the global write observers present at
 * construction, so observers added later are not seen by it. Each nested snapshot, read-only or
 * mutable, gets a fresh id from nextSnapshotId taken under the lock, and disposing only releases
 * the pinned id.
 */
package state.snapshot

/**
 * The root mutable snapshot. It cannot be applied directly; nested snapshots are taken from it
 * through [takeNewGlobalSnapshot].
 */
internal class GlobalSnapshot(id: Int, invalid: SnapshotIdSet) : MutableSnapshot(
    id = id,
    invalid = invalid,
    readObserver = null,
    writeObserver = synchronized(lock) {
        // A single global write observer is used as is; several are called one after another.
        globalWriteObservers.takeIf { it.isNotEmpty() }?.toMutableList()?.let { observers ->
            observers.singleOrNull()
                ?: { state: Any ->
                    for (index in 0 until observers.size) observers[index](state)
                }
        }
    }
) {
    override fun nestedActivated(snapshot: Snapshot) = unsupported()
    override fun nestedDeactivated(snapshot: Snapshot) = unsupported()

    override fun dispose() {
        synchronized(lock) {
            val currentId = pinnedId
            // A negative pinnedId means nothing is pinned; resetting it to -1 keeps a second
            // dispose from releasing the same id twice.
            if (currentId >= 0) {
                releasePinnedId(currentId)
                pinnedId = -1
            }
        }
    }

    override fun advanceGlobal() {
        advanceGlobalSnapshot()
    }

    // Changes made in the global snapshot are published by advancing it, not by apply.
    override fun apply(): SnapshotApplyResult =
        error("Cannot apply the global snapshot directly. Call Snapshot.advanceGlobalSnapshot")

    override fun takeNestedSnapshot(readObserver: ((Any) -> Unit)?): Snapshot =
        takeNewGlobalSnapshot(NewSnapshotBlock { invalid ->
            val newId = synchronized(lock) { nextSnapshotId++ }
            ReadonlySnapshot(newId, invalid, readObserver)
        })

    override fun takeNestedMutableSnapshot(
        readObserver: ((Any) -> Unit)?,
        writeObserver: ((Any) -> Unit)?
    ): MutableSnapshot =
        takeNewGlobalSnapshot(NewSnapshotBlock { invalid ->
            val newId = synchronized(lock) { nextSnapshotId++ }
            MutableSnapshot(
                id = newId,
                invalid = invalid,
                readObserver = readObserver,
                writeObserver = writeObserver
            )
        })
}
