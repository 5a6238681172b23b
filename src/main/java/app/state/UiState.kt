/*
 * Sealed BaseEvent hierarchy of screen states, with data carried by Hidden, Error and Profile.
 */
package app.state

import app.base.BaseEvent
import fenrato.locationtracker.familylocator.trackingapp.api.beans.UserInfo

sealed class UiState : BaseEvent() {
    object Loading : UiState()
    object Done : UiState()
    object Idle : UiState()
    object Cancelled : UiState()
    /**
     * Both numbers default to 0.
     */
    data class Hidden(val first: Int = 0, val second: Int = 0) : UiState()
    data class Error(val message: String) : UiState()
    /**
     * Carries the UserInfo to show.
     */
    data class Profile(val user: UserInfo) : UiState()
}
