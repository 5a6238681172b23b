/*
 * Collects the shared message stream until the caller is cancelled, calling vm.refreshBeLocators
 * whenever a message's event equals one decoded event name.
 */
package app.flows

import kotlinx.coroutines.flow.collect
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.MainVm
import app.tracker.MessageFlows
import strings.StringDecoder

suspend fun MainVmCollectBeLocatorCont(vm: MainVm) {
        MessageFlows.messages.collect { msg ->
            if (msg.event == StringDecoder.decode("", "")) vm.refreshBeLocators()
        }
}
