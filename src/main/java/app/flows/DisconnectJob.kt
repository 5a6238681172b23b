package app.flows

import androidx.compose.animation.core.f0_2
import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.layout.t0_2
import app.core.AppGlobals
import app.intents.TrackedUsers
import strings.StringDecoder
import fenrato.locationtracker.familylocator.trackingapp.R
import fenrato.locationtracker.familylocator.trackingapp.api.BaseResponse
import fenrato.locationtracker.familylocator.trackingapp.mvi.state.BeLocatedState
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.BeLocatedVm

internal class DisconnectJob(
    private val vm: BeLocatedVm,
    private val args: TrackedUsers.DisconnectArgs
) {
    private suspend fun notifyDisconnectSuccess(response: BaseResponse) {
        if (!response.isValid()) {
            return
        }
        vm.dataRepository.remove(StringDecoder.decode("", ""))
        vm.avatarStyleProvider.loadStyle(args.user.userid, false)
        vm.resultLiveData.postValue(true to AppGlobals.getAppContext().getString(R.string.bike_disconnect_success_text, args.user.username))
        e_2.u(t0_2.d(vm), null, null, NotifyDisconnectAction(null, args.user, vm), 3)
        vm.reload()
    }

    suspend fun run() {
        BeLocatedVm.updateLoading(vm, true)
        val isVisible: Boolean = (vm.state.value as BeLocatedState).userList?.firstOrNull { it.userid == args.user.userid }?.display == 1
        if (!isVisible) {
            // The user is not displayed: show them first, then disconnect.
            val displayFlow = f0_2.e(vm, StringDecoder.decode("", ""), false, SetDisplayRequest(args.user, true, null))
            f0_2.i(f0_2.a(displayFlow) {
                BeLocatedVm.updateLoading(vm, false)
                vm.resultLiveData.postValue(false to AppGlobals.getAppContext().getString(R.string.bike_disconnect_failed_text))
            }) {
                val disconnectFlow = f0_2.e(vm, StringDecoder.decode("", ""), false, DisconnectRequest(args.user, null))
                f0_2.i(f0_2.a(disconnectFlow) {
                    BeLocatedVm.updateLoading(vm, false)
                    vm.resultLiveData.postValue(false to AppGlobals.getAppContext().getString(R.string.bike_disconnect_failed_text))
                }) { response ->
                    notifyDisconnectSuccess(response)
                }
            }
        } else {
            val disconnectFlow = f0_2.e(vm, StringDecoder.decode("", ""), false, DisconnectRequest(args.user, null))
            f0_2.i(f0_2.a(disconnectFlow) {
                BeLocatedVm.updateLoading(vm, false)
                vm.resultLiveData.postValue(false to AppGlobals.getAppContext().getString(R.string.bike_disconnect_failed_text))
            }) { response ->
                notifyDisconnectSuccess(response)
            }
        }
    }

}
