package app.flows

import androidx.compose.animation.core.f0_2
import entercode.TrackedUsers
import strings.StringDecoder
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.BeLocatedVm

class BeLocatedUpdateNameJob(private val viewModel: BeLocatedVm, private val request: TrackedUsers.Request) {

    suspend fun run() {
        BeLocatedVm.setUpdating(viewModel, true)
        val flow = f0_2.e(viewModel, StringDecoder.decode("", ""), false, BeLocatedUpdateNameRequest(viewModel, request))
        f0_2.i(f0_2.a(flow) { BeLocatedUpdateNameErrorHandler(viewModel)(it) }, BeLocatedUpdateNameCollector(viewModel)::emit)
    }
}
