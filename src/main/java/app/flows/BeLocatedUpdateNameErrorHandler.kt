/*
 * On a failed name update, clears the updating flag that the job set before requesting.
 */
package app.flows

import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.BeLocatedVm

class BeLocatedUpdateNameErrorHandler(private val viewModel: BeLocatedVm) {

    operator fun invoke(throwable: Throwable) {
        BeLocatedVm.setUpdating(viewModel, false)
    }
}
