/*
 * Suspending job that asks the location detail activity to update its location, passing true.
 */
package fenrato.locationtracker.familylocator.trackingapp.activity

class LocationDetailCollectJob(private val activity: LocationDetailActivity) {
    suspend fun run() {
        LocationDetailActivity.updateLocation(activity, true)
    }
}
