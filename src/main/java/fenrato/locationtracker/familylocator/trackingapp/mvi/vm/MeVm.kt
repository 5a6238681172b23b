/*
 * Builds the profile screen's state from values stored in AppPreferences. Each ON_START rebuilds
 * UserInfo from the current preference fields and publishes it. updateLoading changes only the
 * loading flag, and both methods copy the current state, so other fields keep their values.
 */
package fenrato.locationtracker.familylocator.trackingapp.mvi.vm

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import app.flows.MviBaseVm
import app.dao.AppPreferences
import app.state.Notice
import event.ChatMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import fenrato.locationtracker.familylocator.trackingapp.api.beans.UserInfo
import fenrato.locationtracker.familylocator.trackingapp.mvi.state.MeState
import repository.UserRepository

class MeVm(
    state: SavedStateHandle,
    val userRepository: UserRepository
) : MviBaseVm<MeState, Notice, ChatMessage>(state), LifecycleEventObserver {
    init {
        // The state always starts as MeState(false) and is not restored from the SavedStateHandle.
        mutableState = MutableStateFlow(MeState(false))
        stateFlow = mutableState.asStateFlow()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                loadUserInfo()
            }

            else -> {}
        }
    }

    fun loadUserInfo() {
        val meState = mutableState.value
        // A new UserInfo replaces the old one each time, so preference changes made while stopped
        // show up on the next start.
        val copy = meState.copy(userInfo = UserInfo(
            userid = AppPreferences.userId,
            username = AppPreferences.userName,
            account = AppPreferences.email,
            avatar = AppPreferences.avatarUrl,
            invitecode = AppPreferences.inviteCode
        ))
        setState(copy)
    }

    fun updateLoading(loading: Boolean) {
        setState(mutableState.value.copy(isLoading = loading))
    }
}
