/*
 * Sends a disconnect notice over FCM to the user described by userInfo, with that user's id as the
 * target; nothing is sent when the user has no token.
 */
package app.flows

import strings.StringDecoder
import kotlinx.coroutines.CoroutineScope
import fenrato.locationtracker.familylocator.trackingapp.api.base.FcmMessage
import fenrato.locationtracker.familylocator.trackingapp.api.beans.UserInfo
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.BeLocatedVm

class NotifyDisconnectAction(private val userInfo: UserInfo, private val vm: BeLocatedVm) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val token = userInfo.token ?: return

        vm.fcmSender.sendFcmMessage(
            token,
            FcmMessage(StringDecoder.decode("", ""), targetUserId = userInfo.userid), null
        )
    }
}
