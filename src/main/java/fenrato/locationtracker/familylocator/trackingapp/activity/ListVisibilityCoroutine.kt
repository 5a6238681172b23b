package fenrato.locationtracker.familylocator.trackingapp.activity

import kotlinx.coroutines.CoroutineScope

/** Shows the header (name, avatar, last update, actions) once the view model has the person. */
class ListVisibilityCoroutine(private val activity: LocationDetailActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        collectLocationDetail(activity)
    }
}
