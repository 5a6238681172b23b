/*
 * Suspend block run in a coroutine scope that refreshes the location detail activity's list by
 * calling updateList(false).
 */
package fenrato.locationtracker.familylocator.trackingapp.activity

import kotlinx.coroutines.CoroutineScope

class LocationDetailLoadLambda(private val activity: LocationDetailActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.updateList(false)
    }
}
