/*
 * Zero-argument callback that does nothing, for places needing a Function0.
 */
package fenrato.locationtracker.familylocator.trackingapp.activity

object NoOpLambda : Function0<Unit> {
    override fun invoke() {
        // do nothing
    }
}
