package app.flows

import androidx.compose.animation.core.f0_2
import event.ChatMessage
import strings.StringDecoder
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.MeVm

internal class BindAccountJob(
    private val meVm: MeVm,
    private val bindAccountArgs: ChatMessage.BindAccountArgs
) {

    suspend fun run() {
        meVm.updateLoading(true)
        val flow = f0_2.e(meVm, StringDecoder.decode("", ""), false, UserUpdateFlow(bindAccountArgs.account))
        f0_2.i(f0_2.a(flow) {
            meVm.updateLoading(false)
        }) {
            meVm.updateLoading(false)
        }
    }

}
