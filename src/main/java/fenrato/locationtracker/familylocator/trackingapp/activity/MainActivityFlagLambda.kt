/*
 * Calls the main activity's proceed step only when the flag is true.
 */
package fenrato.locationtracker.familylocator.trackingapp.activity

class MainActivityFlagLambda(private val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(showing: Boolean) {
        if (showing) activity.proceed()
    }
}
