package fenrato.locationtracker.familylocator.trackingapp.mvi.state

import fenrato.locationtracker.familylocator.trackingapp.api.beans.UserInfo
import java.io.Serializable

/** The guide's state: the friend found by the entered code and the running requests. */
data class NewUserGuideState(
    val userInfo: UserInfo = UserInfo(),
    val loading: Boolean = false,
    val updateUserRequestRunning: Boolean = false,
    val isRegisterDisabled: Boolean = false
) : Serializable
