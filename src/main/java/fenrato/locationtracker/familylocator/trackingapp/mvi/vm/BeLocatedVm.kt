/*
 * Holds the list of people who locate me and carries out the actions taken on them: rename, hide
 * or show, and disconnect. It also looks up a friend's code before binding to them. State lives in
 * a restorable StateFlow. Lookups, visibility changes and list reloads run as requests in
 * viewModelScope. Their errors only switch isLoading off. Binding, renaming, disconnecting and
 * list-change collection run in separate app.flows jobs that are given this view model.
 */
package fenrato.locationtracker.familylocator.trackingapp.mvi.vm

import androidx.compose.animation.core.RequestFlows
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.api.ApiService
import app.dao.AppPreferences
import app.dao.DataRepository
import app.flows.BeLocatedBind
import app.flows.BeLocatedListChangeCollectorCoroutine
import app.flows.BeLocatedUpdateNameJob
import app.flows.BeLocatedVisibleFlow
import app.flows.DisconnectJob
import app.flows.MviBaseVm
import app.flows.QueryBeLocatorsFlowLambda
import app.flows.findUserFlow
import app.state.UiState
import app.tracker.AvatarStyleProvider
import app.tracker.FcmSender
import app.tracker.LocationReporter
import app.tracker.RemoteRepository
import core.NotificationBuilder
import entercode.TrackedUsers
import fenrato.locationtracker.familylocator.trackingapp.api.beans.UserInfo
import fenrato.locationtracker.familylocator.trackingapp.compose.util.UtilHelper
import fenrato.locationtracker.familylocator.trackingapp.mvi.state.BeLocatedState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import strings.StringDecoder

/** Who locates me: their list (bindquery), rename, hide/show and disconnect; and binding to a friend's code. */
class BeLocatedVm(
    savedState: SavedStateHandle,
    val notificationBuilder: NotificationBuilder,
    val avatarStyleProvider: AvatarStyleProvider,
    val remoteRepository: RemoteRepository,
    val dataRepository: DataRepository,
    val locationReporter: LocationReporter,
    val fcmSender: FcmSender,
    val utilHelper: UtilHelper
) : MviBaseVm<BeLocatedState, UiState, TrackedUsers>(savedState) {
    /** A disconnect's outcome: whether it worked, and the text to show. */
    val resultLiveData = MutableLiveData<Pair<Boolean, String>>()

    /** A code handed to the code screen, shown as a tip while the box is empty. */
    var pendingCode = ""

    init {
        // Saved state, if present, wins over this default. A null userList means no list has been
        // loaded yet.
        mutableState = MutableStateFlow(restoreOrDefault(BeLocatedState(isLoading = false, newUserInfo = UserInfo(), userList = null)))
        stateFlow = mutableState.asStateFlow()
        // Starts at construction and runs for the view model's whole life, independent of any
        // screen.
        viewModelScope.launch { BeLocatedListChangeCollectorCoroutine(this@BeLocatedVm)() }
    }

    /**
     * Query and Display are handled here. Confirm, Request and DisconnectArgs each launch their
     * own job in viewModelScope, and InputCleared just resets the found user.
     */
    fun onEvent(event: TrackedUsers) {
        when (event) {
            is TrackedUsers.Query -> findUser(event.code)
            is TrackedUsers.Confirm -> viewModelScope.launch { BeLocatedBind(this@BeLocatedVm, false, null)() }
            is TrackedUsers.InputCleared -> setState(mutableState.value.copy(newUserInfo = UserInfo()))
            is TrackedUsers.Request -> viewModelScope.launch { BeLocatedUpdateNameJob(this@BeLocatedVm, event).run() }
            is TrackedUsers.Display -> setVisible(event.user, event.visible)
            is TrackedUsers.DisconnectArgs -> viewModelScope.launch { DisconnectJob(this@BeLocatedVm, event).run() }
        }
    }

    /** The owner of [code] (user/query); once found, the screen asks to confirm binding to them. */
    private fun findUser(code: String) {
        // Turns on the loading flag before the request. Both the response and the error handler
        // turn it off again.
        setState(mutableState.value.copy(isLoading = true))
        viewModelScope.launch {
            val flow = RequestFlows.request(this@BeLocatedVm, StringDecoder.decode("", ""), false) { api: ApiService, _ -> api.findUserFlow(code) }
            RequestFlows.collect(RequestFlows.catchError(flow) { updateLoading(this@BeLocatedVm, false) }) { response ->
                val user = response.data.takeIf { response.isValid() }
                // A found user replaces newUserInfo. An invalid response resets it to an empty
                // UserInfo, so no earlier lookup lingers.
                setState(mutableState.value.copy(isLoading = false, newUserInfo = user ?: UserInfo()))
                // The Profile effect fires only for a found user, letting the screen ask to
                // confirm binding.
                if (user != null) emitEffect(UiState.Profile(user))
            }
        }
    }

    /** Shows my location to [user] or hides it (position/bindupdate display), then reloads the list. */
    private fun setVisible(user: UserInfo, visible: Boolean) {
        // The list reload that follows is what turns the flag off again.
        updateLoading(this, true)
        viewModelScope.launch {
            val flow = RequestFlows.request(this@BeLocatedVm, StringDecoder.decode("", ""), false, BeLocatedVisibleFlow(user, visible)::invoke)
            // The list is reloaded after any response, valid or not, so the rows show the server's
            // current visibility.
            RequestFlows.collect(RequestFlows.catchError(flow) { updateLoading(this@BeLocatedVm, false) }) { refreshList() }
        }
    }

    /** Reloads who locates me (v2/position/bindquery with my id as bindid). */
    fun refreshList() {
        // With no user id nothing is requested, and isLoading is left as it was.
        if (AppPreferences.userId.isEmpty()) return
        viewModelScope.launch {
            val flow = RequestFlows.request(this@BeLocatedVm, StringDecoder.decode("", ""), false, QueryBeLocatorsFlowLambda(AppPreferences.userId)::invoke)
            RequestFlows.collect(RequestFlows.catchError(flow) { updateLoading(this@BeLocatedVm, false) }) { response ->
                setState(mutableState.value.copy(isLoading = false, userList = if (response.isValid()) response.data else mutableState.value.userList))
            }
        }
    }

    companion object {
        /**
         * Shared helper that sets only isLoading, used by the error handlers here and available to
         * the jobs in app.flows.
         */
        fun updateLoading(vm: BeLocatedVm, loading: Boolean) {
            vm.setState(vm.mutableState.value.copy(isLoading = loading))
        }

        /**
         * Same effect as updateLoading, under a second name.
         */
        fun setUpdating(vm: BeLocatedVm, updating: Boolean) = updateLoading(vm, updating)
    }
}
