/*
 * Sends a refresh notice over FCM to the new user held in the located view model's current state,
 * and sends nothing when that user has no token.
 */
package app.flows

import strings.StringDecoder
import kotlinx.coroutines.CoroutineScope
import fenrato.locationtracker.familylocator.trackingapp.api.base.FcmMessage
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.BeLocatedVm

class NotifyLocatorRefreshAction(private val vm: BeLocatedVm) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val token = vm.mutableState.value.newUserInfo.token ?: return

        vm.fcmSender.sendFcmMessage(
            token,
            FcmMessage(StringDecoder.decode("", "")), null
        )
    }
}
