package app.flows

import kotlinx.coroutines.flow.collect
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.MainVm
import app.tracker.MessageFlows

suspend fun MainVmCollectBeLocatorCont(vm: MainVm) {
        MessageFlows.fcmMessages.collect { msg ->
            if (msg.event == StringDecoder.decode("", "")) vm.refreshBeLocators()
        }
}
