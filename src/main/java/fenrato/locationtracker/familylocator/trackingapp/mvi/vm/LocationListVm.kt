package fenrato.locationtracker.familylocator.trackingapp.mvi.vm

import android.app.Application
import androidx.compose.animation.core.RequestFlows
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.dao.AppPreferences
import app.dao.DataRepository
import app.flows.LocationListDisconnect
import app.flows.LocationListDisconnectCollector
import app.flows.MviBaseVm
import app.flows.TimeListLoader
import app.flows.UpdateProfileCoroutine
import app.location.list.AdapterFactoryLambda
import app.location.list.LocationPagingSource
import app.location.list.LocationModule
import app.state.Command
import app.tracker.AvatarStyleProvider
import app.tracker.FcmSender
import app.tracker.LogFileManager
import app.tracker.RemoteRepository
import core.NotificationBuilder
import events.UiEvent
import fenrato.locationtracker.familylocator.trackingapp.activity.LocationDetailActivity
import fenrato.locationtracker.familylocator.trackingapp.api.beans.LocationInfo
import fenrato.locationtracker.familylocator.trackingapp.api.beans.UserInfo
import fenrato.locationtracker.familylocator.trackingapp.mvi.state.LocationListState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import locale.LocaleConfig
import locale.LocaleResolver
import java.util.TimeZone

/** A person's history: the days the server has for them, one day's records page by page, and what can be done to them. */
class LocationListVm(
    val locationModule: LocationModule,
    savedState: SavedStateHandle,
    val notificationBuilder: NotificationBuilder,
    val avatarStyleProvider: AvatarStyleProvider,
    val dataRepository: DataRepository,
    val remoteRepository: RemoteRepository
) : MviBaseVm<LocationListState, Command, UiEvent>(savedState) {
    init {
        mutableState = MutableStateFlow(restoreOrDefault(LocationListState(user = LocationDetailActivity.selectedUser, dateList = emptyList())))
        stateFlow = mutableState.asStateFlow()
    }

    val state get() = stateFlow

    /** The person whose history this is. */
    val userInfo: UserInfo? get() = state.value.user

    /** Set when a request fails while the phone is offline. */
    val networkError = MutableLiveData(false)

    val messageRepository = FcmSender(remoteRepository.dataSource, LogFileManager(locationModule.context as Application))

    private val lang get() = LocaleResolver.resolve(LocaleConfig.current)

    /** The chosen day's records, page by page; a new day (or person) starts a new list. */
    @OptIn(ExperimentalCoroutinesApi::class)
    val pagingFlow: Flow<PagingData<LocationInfo>> = state.map { (it.user?.userid ?: "") to (it.dateText ?: "") }
        .filter { it.first.isNotEmpty() && it.second.isNotEmpty() }
        .distinctUntilChanged()
        .flatMapLatest { (userId, day) ->
            Pager(PagingConfig(PAGE_SIZE, enablePlaceholders = false, initialLoadSize = PAGE_SIZE)) {
                AdapterFactoryLambda(locationModule, userId, day, lang, false)() as LocationPagingSource
            }.flow
        }.cachedIn(viewModelScope)

    init {
        viewModelScope.launch { LocationListDisconnectCollector(this@LocationListVm).run() }
    }

    /** Loads the list of days; [forceRefresh] asks the server even when the newest day is not today. */
    fun loadTimeList(forceRefresh: Boolean) {
        viewModelScope.launch { TimeListLoader(this@LocationListVm, forceRefresh).load() }
    }

    /** Today (local, as the server counts days: its midnight in epoch seconds). */
    fun currentDateText(): String {
        val offset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000L
        return (Math.floorDiv(System.currentTimeMillis() / 1000 + offset, DAY) * DAY - offset).toString()
    }

    /** The list of days has been answered. */
    fun notifyTimeListChanged() {
        setState(state.value.copy(isLoading = false))
    }

    /** The people who locate me, for a disconnect push to be matched against. */
    fun observeDisconnect() = RequestFlows.request(this, TAG, false) { api, _ ->
        api.queryBinding(bindid = AppPreferences.userId, lang = lang)
    }

    fun send(event: UiEvent) {
        when (event) {
            is UiEvent.BackClicked -> emitEffect(Command.Text())
            is UiEvent.DeleteConfirmed -> busy { deleteHistory() }
            is UiEvent.DeleteDismissed -> busy { LocationListDisconnect(this) }
            is UiEvent.UpdateProfile -> busy { UpdateProfileCoroutine(this, event)() }
            is UiEvent.ActionClicked, is UiEvent.ShowDialog -> {}
        }
    }

    private fun busy(block: suspend () -> Unit) {
        viewModelScope.launch {
            emitEffect(Command.Toggle(true))
            try {
                block()
            } finally {
                emitEffect(Command.Toggle(false))
            }
        }
    }

    /** Deletes the person's history on the server (position/del); the list is then empty. */
    private suspend fun deleteHistory() {
        val user = userInfo ?: return
        RequestFlows.request(this, TAG, false) { api, _ -> api.deletePosition(AppPreferences.userId, user.userid) }
            .catch { }
            .collect { response ->
                if (response.isValid()) {
                    setState(state.value.copy(dateIndex = 0, dateText = "", dateList = emptyList()))
                    emitEffect(Command.Pause)
                }
            }
    }

    companion object {
        private const val TAG = "LocationListVm"
        private const val PAGE_SIZE = 10
        private const val DAY = 86400L
    }
}
