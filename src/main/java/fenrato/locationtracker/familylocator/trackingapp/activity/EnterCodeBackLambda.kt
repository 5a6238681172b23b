/*
 * Adapts a no-argument callback so that invoking it runs the enter-code activity's back handling.
 */
package fenrato.locationtracker.familylocator.trackingapp.activity

class EnterCodeBackLambda(private val activity: EnterCodeActivity) : () -> Unit {
    override fun invoke() {
        activity.onBackPressed()
    }
}
