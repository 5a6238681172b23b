/*
 * Collects the activity's view-model state and hands it to LocationStateCollector only when the
 * selected user changes.
 */
package fenrato.locationtracker.familylocator.trackingapp.activity

import kotlinx.coroutines.flow.distinctUntilChangedBy

suspend fun collectLocationDetail(activity: LocationDetailActivity) {
    activity.viewModel.state.distinctUntilChangedBy(UserSelector).collect(LocationStateCollector(activity))
}
