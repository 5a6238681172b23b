/*
 * Runs one account-binding request for the chat flow: turns loading on, sends a user update built
 * from the bound account through RequestFlows, and turns loading off on error or on each result.
 */
package app.flows

import androidx.compose.animation.core.RequestFlows
import event.ChatMessage
import strings.StringDecoder
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.MeVm

internal class BindAccountJob(
    private val meVm: MeVm,
    private val bindAccountArgs: ChatMessage.BindAccountArgs
) {

    suspend fun run() {
        meVm.updateLoading(true)
        val flow = RequestFlows.request(meVm, StringDecoder.decode("", ""), false, UserUpdateFlow(bindAccountArgs.account))
        RequestFlows.collect(RequestFlows.catchError(flow) {
            meVm.updateLoading(false)
        }) {
            meVm.updateLoading(false)
        }
    }

}
