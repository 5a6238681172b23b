/*
 * Keeps the map screen's list of users who can be located, refreshed by lifecycle events and by a
 * shared message flow. On ON_CREATE it starts one collector on MessageFlows.messages, which
 * re-queries for certain events when no query is running. On ON_RESUME it re-queries
 * unconditionally. queryBeLocatorList either launches registration when there is no user id, or
 * sends a signed request and publishes converted copies of the result as beLocatorList. It also
 * stores itself in retryAction so a Retry event repeats it, while networkErrorState reports
 * failures that happen while the device is offline.
 */
package fenrato.locationtracker.familylocator.trackingapp.mvi.vm

import androidx.compose.animation.core.RequestFlows
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.ItemClickTask
import app.flows.MapRegister
import app.flows.MviBaseVm
import app.dao.AppPreferences
import app.dao.DataRepository
import device.DeviceInfo
import app.state.Alert
import event.MapEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import analytics.AnalyticsTracker
import app.network.NetworkChecker
import androidx.compose.animation.core.LocationStrings
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import locale.LocaleConfig
import locale.LocaleResolver
import logging.Logger
import fenrato.locationtracker.familylocator.trackingapp.mvi.state.MapState
import fenrato.locationtracker.familylocator.trackingapp.api.beans.UserInfo
import app.tracker.AvatarStyleProvider
import repository.FcmSender
import app.tracker.IdProvider
import app.tracker.MessageFlows
import strings.StringDecoder
import util.CommonUtils

class MapVm(
    state: SavedStateHandle,
    val repository: FcmSender,
    val colorRepository: AvatarStyleProvider,
    val locationStore: DataRepository,
    val idProvider: IdProvider
) : MviBaseVm<MapState, Alert, MapEvent>(state), LifecycleEventObserver {
    /**
     * Job of the latest list query; the message collector checks it to avoid starting a second
     * overlapping query.
     */
    var beLocatorJob: Job? = null
    /**
     * Stays null until the first query made with a user id, so a Retry event before that does
     * nothing.
     */
    var retryAction: (() -> Unit)? = null
    var stateObserverJob: Job? = null
    /**
     * Becomes true when a request fails while offline, and false again once valid list data
     * arrives.
     */
    val networkErrorState = MutableLiveData(false)
    /**
     * A buffer of one lets one click be held while a collector is still busy.
     */
    val clickedUsers = MutableSharedFlow<UserInfo>(extraBufferCapacity = 1)

    init {
        mutableState = MutableStateFlow(restoreOrDefault(MapState(null)))
        stateFlow = mutableState.asStateFlow()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                // Cancelling the previous collector keeps repeated ON_CREATE events from stacking
                // collectors.
                stateObserverJob?.cancel()
                stateObserverJob = viewModelScope.launch {
                    MessageFlows.messages.collect { message -> if (message.event in arrayOf(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    ){
                            // "!= true" covers both a null job (no query yet) and a finished one.
                            if (beLocatorJob?.isActive != true) {
                                queryBeLocatorList()
                            }
                        }
                    }
                }
            }

            Lifecycle.Event.ON_RESUME -> {
                // Unlike the message path, this ignores beLocatorJob, so it can overlap a query
                // already in flight.
                queryBeLocatorList()
            }

            else -> {

            }
        }
    }

    override fun onError(msg: String?, e: Throwable) {
        Logger.log("${StringDecoder.decode("", "")}$msg,$e${StringDecoder.decode("", "")}")
        // A null or empty message is only logged, and no alert is emitted.
        if (msg?.isNotEmpty() == true) {
            emitEffect(Alert.Dismiss)
        }
    }

    fun onEvent(event: MapEvent) {
        when(event) {
            is MapEvent.Retry -> {
                retryAction?.invoke()
            }
            is MapEvent.ItemClick -> {
                viewModelScope.launch(block = ItemClickTask(this, event))

            }
        }
    }

    fun queryBeLocatorList() {
        // Without a user id, a registration task runs instead, and beLocatorJob and retryAction
        // keep their old values.
        if (AppPreferences.userId.isEmpty()) {
            viewModelScope.launch(block = MapRegister(this))
            return
        }
        beLocatorJob = viewModelScope.launch {
            // The signature hashes the user id and the resolved locale between fixed parts; that
            // same locale value is sent as lang.
            var sign = DeviceInfo.hash("${StringDecoder.decode("", "")}${AppPreferences.userId}${StringDecoder.decode("", "")}${LocaleResolver.resolve(LocaleConfig.current)}")
            sign = "${StringDecoder.decode("", "")}$sign"
            val response = RequestFlows.request(this@MapVm, StringDecoder.decode("", ""), false) { api, useCache -> api.queryBinding(userid = AppPreferences.userId, lang = LocaleResolver.resolve(LocaleConfig.current), md5 = sign, cache = useCache) }
            // The handler changes the error flag only when offline; a failure while connected
            // leaves it as it was.
            val safeResponse = RequestFlows.catchError(response) {
                if (!NetworkChecker.isConnected(AnalyticsTracker.appContext())) {
                  networkErrorState.value = true
                }
            }
            RequestFlows.collect(safeResponse) { value ->
                if (!value.isValid()) {
                    return@collect
                }
                val userInfoList = value.data
                if (userInfoList == null) {
                    return@collect
                }
                networkErrorState.value = false
                // Work on copies so the response data itself stays unchanged
                val copies = userInfoList.map { item -> item.copy() }
                copies.forEach { userInfo ->
                        userInfo.iconColorIndex = colorRepository.getColorIndex(userInfo.userid, value.fromCache)
                        // Unparsable coordinates skip only the lat/lng assignment; the user stays
                        // in the list with the copied values.
                        val pointF = LocationStrings.parseLatLng(userInfo.longitude_latitude) ?: return@forEach
                        userInfo.lat = pointF.latitude.toDouble()
                        userInfo.lng = pointF.longitude.toDouble()
                    }
                // Records in preferences whether the new list has entries, using
                // CommonUtils.isNotEmpty.
                AppPreferences.hasBeLocator = CommonUtils.isNotEmpty(copies)
                setState(mutableState.value.copy(beLocatorList = copies))
            }
        }
        // Assigned right after launching, before the request completes.
        retryAction = {
            queryBeLocatorList()
        }
    }
}
