package event

import fenrato.locationtracker.familylocator.trackingapp.api.beans.UserInfo

/** What the map tab sends its view model. */
sealed class MapEvent {
    object Retry : MapEvent()

    data class ItemClick(val userInfo: UserInfo) : MapEvent()
}
