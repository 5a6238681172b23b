/*
 * Takes a response holding a list of users, joins their tokens into one string, and sends a single
 * FCM message to that string through the view model's sender.
 */
package app.flows

import strings.StringDecoder
import fenrato.locationtracker.familylocator.trackingapp.api.BaseResponse
import fenrato.locationtracker.familylocator.trackingapp.api.base.FcmMessage
import fenrato.locationtracker.familylocator.trackingapp.api.beans.UserInfo
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.MainVm

class MainVmPushSender(private val viewModel: MainVm) {

    suspend fun emit(value: BaseResponse<*>) {
        if (value.isValid() && value.data != null) {
            // Casting to a nullable list lets a null result return early, so nothing is sent.
            val items = value.data as List<UserInfo>? ?: return
            val str = items.asSequence().map { it.token }.joinToString(StringDecoder.decode("", ""))
            viewModel.fcmSender.sendFcmMessage(str, FcmMessage(StringDecoder.decode("", "")), null)
        }
    }
}
