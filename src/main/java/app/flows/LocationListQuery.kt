/*
 * Refreshes the view model's current user from the locator list. The entry with the same userid
 * replaces it and listeners are notified, while request errors are silently ignored.
 */
package app.flows

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.LocationListVm

class LocationListQuery(private val locationVm: LocationListVm) {
    suspend operator fun invoke() {
        locationVm.queryLocatorFlow().catch {
        }.collect { bean ->
            if (bean.isValid() && bean.data != null) {
                // currentUser must be non-null here. If no entry matches, nothing changes.
                bean.data?.find { user ->
                    user.userid == locationVm.currentUser!!.userid
                }?.let {
                    // keeps the icon colour already chosen for the current user
                    locationVm.currentUser = it.copy(iconColorIndex=locationVm.currentUser!!.iconColorIndex)
                    locationVm.notifyChanged()
                }
            }

        }
    }
}
