/*
 * A second PuddingTip dismiss callback, which also does nothing on dismiss.
 */
package fenrato.locationtracker.familylocator.trackingapp.activity

class DismissNoOpListenerTwo : com.zcy.pudding.PuddingTip.DismissListener {
    override fun onDismiss() {
        // do nothing
    }
}
