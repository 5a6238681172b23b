package fenrato.locationtracker.familylocator.trackingapp.mvi.vm

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import app.flows.MviBaseVm
import app.dao.AppPreferences
import app.state.Notice
import event.ChatMessage
import flowext.asStateFlow
import fenrato.locationtracker.familylocator.trackingapp.api.beans.UserInfo
import fenrato.locationtracker.familylocator.trackingapp.mvi.state.MeState
import repository.UserRepository
import stateflow.asStateFlowOf

class MeVm(
    state: SavedStateHandle,
    val userRepository: UserRepository
) : MviBaseVm<MeState, Notice, ChatMessage>(state), LifecycleEventObserver {
    init {
        setMutableState(MeState(false).asStateFlowOf())
        setStateFlow(getMutableState().asStateFlow())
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
        val meState = getMutableState().value
        val copy = meState.copy(userInfo = UserInfo(
            userid = AppPreferences.userId,
            nikename = AppPreferences.userName,
            email = AppPreferences.email,
            isSelf = 1
        ))
        setState(copy)
    }

    fun updateLoading(loading: Boolean) {
        setState(getMutableState().value.copy(loading = loading))
    }
}
