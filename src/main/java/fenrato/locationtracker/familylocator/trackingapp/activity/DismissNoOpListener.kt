package fenrato.locationtracker.familylocator.trackingapp.activity

class DismissNoOpListener : com.zcy.pudding.a_2.a_3 {
    override fun onDismiss() {
        // do nothing
    }
}
