package app.flows

import app.tracker.MessageFlows
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.BeLocatedVm

class BeLocatedListChangeCollectorCoroutine(private val vm: BeLocatedVm) {
    suspend operator fun invoke() {
        MessageFlows.fcmMessages.collect { msg ->
            // Reload the list when one of the list-change events arrives
            if (msg.event in arrayOf(i0.i_2.a("", ""), i0.i_2.a("", ""))) {
                vm.refreshList()
            }
        }
    }
}
