/*
 * Listens to the shared FCM message stream and calls the main view model's be-locator-list
 * callback for matching events; invoke suspends for as long as collection runs.
 */
package app.flows

import strings.StringDecoder
import app.tracker.MessageFlows
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import fenrato.locationtracker.familylocator.trackingapp.api.base.FcmMessage
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.MainVm

class CollectBeLocatorListChange(private val vm: MainVm) {

    suspend operator fun invoke(scope: CoroutineScope) {
        MessageFlows.messages.collect(BeLocatorListCollector(vm))
    }

    private class BeLocatorListCollector(private val vm: MainVm) : FlowCollector<FcmMessage> {
        override suspend fun emit(value: FcmMessage) {
            // Messages whose event differs from the decoded name are dropped silently.
            if (value.event == StringDecoder.decode("", "")) {
                vm.onBeLocatorListChanged()
            }
        }
    }
}
