/*
 * PuddingTip dismiss callback that takes no action when the tip is dismissed.
 */
package fenrato.locationtracker.familylocator.trackingapp.activity

class DismissNoOpListener : com.zcy.pudding.PuddingTip.DismissListener {
    override fun onDismiss() {
        // do nothing
    }
}
