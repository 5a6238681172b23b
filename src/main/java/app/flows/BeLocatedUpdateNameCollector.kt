/*
 * Ends a name-update request: clears the updating flag on every response, and refreshes the list
 * only when the response is valid.
 */
package app.flows

import fenrato.locationtracker.familylocator.trackingapp.api.BaseResponse
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.BeLocatedVm

class BeLocatedUpdateNameCollector(private val viewModel: BeLocatedVm) {

    suspend fun emit(value: BaseResponse<*>) {
        BeLocatedVm.setUpdating(viewModel, false)
        if (value.isValid()) {
            viewModel.refreshList()
        }
    }
}
