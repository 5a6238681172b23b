package app.flows

import androidx.compose.animation.core.f0_2
import app.analytics.AnalyticsTracker
import app.dao.AppPreferences
import app.network.NetworkChecker
import app.state.Command
import strings.StringDecoder
import fenrato.locationtracker.familylocator.trackingapp.api.base.FcmMessage
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.LocationListVm

suspend fun LocationListDisconnect(vm: LocationListVm) {
    val flow = f0_2.e(vm, StringDecoder.decode("", ""), false, { apiService, _ ->
        apiService.updateBinding(
            AppPreferences.currentUserId(),
            vm.selectedUser!!.userid,
            state = 0
        )
    })
    // A failed request while offline flags the network error
    val safeFlow = f0_2.a(flow) {
        if (!NetworkChecker.isConnected(AnalyticsTracker.appContext())) {
            vm.networkError.i(true)
        }
    }
    f0_2.i(safeFlow) { response ->
        if (!response.isValid()) return@i

        if(vm.selectedUser!!.token?.isNotEmpty()==true) vm.messageRepository.sendMessage(vm.selectedUser!!.token!!,
            FcmMessage(
                StringDecoder.decode("", ""),
                receiverUserId = vm.selectedUser!!.userid
            ), null       )
        vm.cacheRepository.deleteCacheStartingWith(StringDecoder.decode("", ""))
        vm.bindingRepository.removeBinding(vm.selectedUser!!.userid, true)
        vm.sendEvent(Command.Text(vm.selectedUser!!.username))
    }
}
