package app.flows

import androidx.compose.animation.core.f0_2
import app.intents.ChatMessage
import strings.StringDecoder
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.MeVm

internal class BindAccountJob(
    private val meVm: MeVm,
    private val bindAccountArgs: ChatMessage.BindAccountArgs
) {

    suspend fun run() {
        MeVm.updateLoading(meVm, true)
        val flow = f0_2.e(meVm, StringDecoder.decode("", ""), false, BindAccountRequest(null, null))
        f0_2.i(f0_2.a(flow) {
            MeVm.updateLoading(meVm, false)
        }) {
            MeVm.updateLoading(meVm, false)
        }
    }

}
