/*
 * Adapts a callback to a no-argument function that just invokes it.
 */
package fenrato.locationtracker.familylocator.trackingapp.compose.ui.screen.guide.shareSheet

class RunNextAction(
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}
