/*
 * Returns whatever key gives for the index and items[index]; out-of-range indexes throw.
 */
package fenrato.locationtracker.familylocator.trackingapp.compose.ui.screen.guide.shareSheet

class IndexedItemKey2(
    private val key: Function2<Int, Any?, Any?>,
    private val items: List<*>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return key.invoke(index,items[index])
    }
}
