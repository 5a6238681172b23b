/*
 * Key selector that maps a state to its user, so distinctUntilChangedBy drops states whose user
 * has not changed.
 */
package fenrato.locationtracker.familylocator.trackingapp.activity

import fenrato.locationtracker.familylocator.trackingapp.api.beans.UserInfo
import fenrato.locationtracker.familylocator.trackingapp.mvi.state.LocationListState

object UserSelector : Function1<LocationListState, UserInfo?> {

    override fun invoke(state: LocationListState): UserInfo? {
        return state.user
    }

}
