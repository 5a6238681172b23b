package fenrato.locationtracker.familylocator.trackingapp.mvi.vm

import androidx.compose.animation.core.RequestFlows
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.dao.AppPreferences
import app.flows.MainVmCollectBeLocatorCont
import app.flows.MainVmErrorDialogCloseJob
import app.flows.MainVmQueryLocatorsFlow
import app.flows.MainVmUserChangeHandler
import app.flows.MviBaseVm
import app.flows.mainRegisterCoroutine
import app.intent.MainIntent
import app.permission.guide.PermissionGuideState
import app.state.Route
import app.tracker.FcmSender
import app.tracker.IdProvider
import app.tracker.RemoteRepository
import core.NotificationBuilder
import device.DeviceInfo
import fenrato.locationtracker.familylocator.trackingapp.mvi.state.FrameState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import locale.LocaleConfig
import locale.LocaleResolver
import mainevent.MainEvent
import strings.StringDecoder

/** The main screen's view model: silent registration, the push token kept on the server, the people I locate. */
class MainVm(
    savedState: SavedStateHandle,
    val repository: repository.FcmSender,
    val notificationBuilder: NotificationBuilder,
    val remoteRepository: RemoteRepository,
    val permissionGuideState: PermissionGuideState,
    val idProvider: IdProvider,
    val fcmSender: FcmSender
) : MviBaseVm<FrameState, Route, MainIntent>(savedState) {
    /**
     * With subscribers, one event can wait in the buffer without suspending the sender. With none,
     * emissions are dropped because nothing is replayed.
     */
    val events = MutableSharedFlow<MainEvent>(extraBufferCapacity = 1)
    /**
     * Holds optional text and starts at null.
     */
    val errorDialogFlow = MutableStateFlow<String?>(null)

    init {
        // State saved in the SavedStateHandle is restored before the default FrameState is used.
        mutableState = MutableStateFlow(restoreOrDefault(FrameState()))
        stateFlow = mutableState.asStateFlow()
    }

    /** Registers a new user, sends a changed push token to the server and refreshes the list on pushes. */
    fun start() {
        viewModelScope.launch {
            mainRegisterCoroutine(this@MainVm, null)
            // The kept push token is passed to the handler so it can compare it with the token
            // fetched now.
            repository.fetchToken(MainVmUserChangeHandler(AppPreferences.pushToken, this@MainVm))
        }
        // Runs beside the registration coroutine, so neither waits for the other.
        viewModelScope.launch { MainVmCollectBeLocatorCont(this@MainVm) }
    }

    /**
     * Routes are effects, consumed once, not stored in the state.
     */
    fun navigate(route: Route) = emitEffect(route)

    fun onEvent(intent: MainIntent) {
        // The dialog's closing runs in its own job, launched per intent.
        when (intent) {
            is MainIntent.ErrorDialogItem -> viewModelScope.launch { MainVmErrorDialogCloseJob(this@MainVm, intent).run() }
        }
    }

    /** The people I locate (v2/position/bindquery), kept in the state. */
    fun refreshBeLocators() {
        viewModelScope.launch {
            // The signature joins decoded pieces, my user id and the resolved locale, hashes them
            // with DeviceInfo.hash, and puts a decoded prefix before the hash.
            val sign = StringDecoder.decode("", "") + DeviceInfo.hash(StringDecoder.decode("", "") + AppPreferences.userId + StringDecoder.decode("", "") + LocaleResolver.resolve(LocaleConfig.current))
            // Errors are swallowed by the empty handler, leaving the state unchanged.
            RequestFlows.collect(RequestFlows.catchError(RequestFlows.request(this@MainVm, StringDecoder.decode("", ""), false, MainVmQueryLocatorsFlow(sign)::invoke)) { }) {
                // Only a valid response replaces userList. An invalid one keeps the previous list.
                if (it.isValid()) setState(mutableState.value.copy(userList = it.data))
            }
        }
    }
}
