package app.flows

import app.tracker.MessageFlows
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.BeLocatedVm
import strings.StringDecoder

class BeLocatedListChangeCollectorCoroutine(private val vm: BeLocatedVm) {
    suspend operator fun invoke() {
        MessageFlows.messages.collect { msg ->
            // Reload the list when one of the list-change events arrives
            if (msg.event in arrayOf(StringDecoder.decode("", ""), StringDecoder.decode("", ""))) {
                vm.refreshList()
            }
        }
    }
}
