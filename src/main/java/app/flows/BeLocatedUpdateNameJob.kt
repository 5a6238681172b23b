/*
 * Runs the name-update request: marks the view model as updating, builds a request flow around
 * BeLocatedUpdateNameRequest, then collects it, sending errors to the error handler and responses
 * to the collector.
 */
package app.flows

import androidx.compose.animation.core.RequestFlows
import entercode.TrackedUsers
import strings.StringDecoder
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.BeLocatedVm

class BeLocatedUpdateNameJob(private val viewModel: BeLocatedVm, private val request: TrackedUsers.Request) {

    suspend fun run() {
        BeLocatedVm.setUpdating(viewModel, true)
        val flow = RequestFlows.request(viewModel, StringDecoder.decode("", ""), false, BeLocatedUpdateNameRequest(viewModel, request))
        RequestFlows.collect(RequestFlows.catchError(flow) { BeLocatedUpdateNameErrorHandler(viewModel)(it) }, BeLocatedUpdateNameCollector(viewModel)::emit)
    }
}
