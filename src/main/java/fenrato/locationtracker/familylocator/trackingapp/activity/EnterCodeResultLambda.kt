/*
 * Forwards a confirmation result to the view model as a Confirm event.
 */
package fenrato.locationtracker.familylocator.trackingapp.activity

import entercode.TrackedUsers

class EnterCodeResultLambda(private val activity: EnterCodeActivity) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        // A false result sends nothing, so a declined dialog leaves the state unchanged.
        if (confirmed) {
            activity.viewModel().onEvent(TrackedUsers.Confirm)
        }
    }
}
