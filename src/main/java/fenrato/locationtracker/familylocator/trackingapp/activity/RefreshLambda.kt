/*
 * Clears the pending-refresh flag, then runs MainActivityFlagLambda through runOnce.
 */
package fenrato.locationtracker.familylocator.trackingapp.activity

class RefreshLambda(private val activity: MainActivity) : Function0<Unit> {
    override fun invoke() {
        activity.refreshPending = false
        activity.runOnce(MainActivityFlagLambda(activity))
    }
}
