/*
 * Disconnects a tracked user and reports the outcome through the view model's result LiveData. run
 * first checks whether the user is displayed; if not, it sends a visibility request and sends the
 * disconnect request only from that request's results. Both paths share notifyDisconnectSuccess,
 * which clears cached data, resets the user's avatar style, posts a success message, launches the
 * disconnect notification and refreshes the list. Any error turns loading off and posts a failure
 * message.
 */
package app.flows

import androidx.compose.animation.core.RequestFlows
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import analytics.AnalyticsTracker
import entercode.TrackedUsers
import strings.StringDecoder
import fenrato.locationtracker.familylocator.trackingapp.R
import fenrato.locationtracker.familylocator.trackingapp.api.BaseResponse
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.BeLocatedVm

internal class DisconnectJob(
    private val vm: BeLocatedVm,
    private val args: TrackedUsers.DisconnectArgs
) {
    /**
     * An invalid response returns at once, so cache, avatar style and list stay unchanged and
     * nothing is posted.
     */
    private suspend fun notifyDisconnectSuccess(response: BaseResponse<*>) {
        if (!response.isValid()) {
            return
        }
        vm.dataRepository.deleteCacheStartWith(StringDecoder.decode("", ""))
        vm.avatarStyleProvider.resetAvatarStyle(args.user.userid, false)
        vm.resultLiveData.postValue(true to AnalyticsTracker.appContext().getString(R.string.bike_disconnect_success_text, args.user.username))
        vm.viewModelScope.launch { NotifyDisconnectAction(args.user, vm)(this) }
        vm.refreshList()
    }

    suspend fun run() {
        BeLocatedVm.updateLoading(vm, true)
        // Only display == 1 counts as shown; a null user list or a user missing from it counts as
        // not visible.
        val isVisible: Boolean = vm.stateFlow.value.userList?.firstOrNull { it.userid == args.user.userid }?.display == 1
        if (!isVisible) {
            // The user is not displayed: show them first, then disconnect.
            val displayFlow = RequestFlows.request(vm, StringDecoder.decode("", ""), false, BeLocatedVisibleFlow(args.user, true)::invoke)
            RequestFlows.collect(RequestFlows.catchError(displayFlow) {
                BeLocatedVm.updateLoading(vm, false)
                vm.resultLiveData.postValue(false to AnalyticsTracker.appContext().getString(R.string.bike_disconnect_failed_text))
            }) {
                // Runs for each result the visibility request emits, so the disconnect is only
                // sent after that request has produced a result.
                val disconnectFlow = RequestFlows.request(vm, StringDecoder.decode("", ""), false, { api, _ -> api.disconnectFlow(args.user) })
                RequestFlows.collect(RequestFlows.catchError(disconnectFlow) {
                    BeLocatedVm.updateLoading(vm, false)
                    vm.resultLiveData.postValue(false to AnalyticsTracker.appContext().getString(R.string.bike_disconnect_failed_text))
                }) { response ->
                    notifyDisconnectSuccess(response)
                }
            }
        } else {
            val disconnectFlow = RequestFlows.request(vm, StringDecoder.decode("", ""), false, { api, _ -> api.disconnectFlow(args.user) })
            RequestFlows.collect(RequestFlows.catchError(disconnectFlow) {
                BeLocatedVm.updateLoading(vm, false)
                vm.resultLiveData.postValue(false to AnalyticsTracker.appContext().getString(R.string.bike_disconnect_failed_text))
            }) { response ->
                notifyDisconnectSuccess(response)
            }
        }
    }

}
