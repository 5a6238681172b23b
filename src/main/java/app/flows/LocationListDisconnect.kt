/*
 * Unbinds the user held in vm.userInfo from the current account by calling updateBinding with
 * relation 0. Failures are caught and only flag a network error when the device is offline. A
 * valid response sends an FCM message to that user, clears cached data and the user's icon color,
 * and emits a text effect with the username.
 */
package app.flows

import androidx.compose.animation.core.RequestFlows
import analytics.AnalyticsTracker
import app.dao.DeleteLocatorIconColorAction
import app.dao.AppPreferences
import app.network.NetworkChecker
import app.state.Command
import strings.StringDecoder
import fenrato.locationtracker.familylocator.trackingapp.api.base.FcmMessage
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.LocationListVm

/**
 * vm.userInfo must be set before this runs, because every access to it uses a non-null assertion.
 */
suspend fun LocationListDisconnect(vm: LocationListVm) {
    val flow = RequestFlows.request(vm, StringDecoder.decode("", ""), false, { apiService, _ ->
        apiService.updateBinding(
            AppPreferences.userId,
            vm.userInfo!!.userid,
            relation = 0
        )
    })
    // A failed request while offline flags the network error
    val safeFlow = RequestFlows.catchError(flow) {
        // Only errors that happen while disconnected set networkError; any other failure is
        // dropped with no feedback.
        if (!NetworkChecker.isConnected(AnalyticsTracker.appContext())) {
            vm.networkError.value = true
        }
    }
    RequestFlows.collect(safeFlow) { response ->
        if (!response.isValid()) return@collect

        // The push is skipped when the token is null or empty, so the token assertion inside is
        // reached only when a token is present.
        if(vm.userInfo!!.token?.isNotEmpty()==true) vm.messageRepository.sendFcmMessage(vm.userInfo!!.token!!,
            FcmMessage(
                StringDecoder.decode("", ""),
                targetUserId = vm.userInfo!!.userid
            ), null       )
        vm.dataRepository.deleteCacheStartWith(StringDecoder.decode("", ""))
        DeleteLocatorIconColorAction(vm.dataRepository, vm.userInfo!!.userid)()
        vm.emitEffect(Command.Text(vm.userInfo!!.username))
    }
}
