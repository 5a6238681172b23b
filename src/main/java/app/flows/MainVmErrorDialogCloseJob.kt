/*
 * Closes the error dialog by emitting null into the view model's error dialog flow.
 */
package app.flows

import app.intent.MainIntent
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.MainVm

class MainVmErrorDialogCloseJob(private val viewModel: MainVm, private val closeItem: MainIntent.ErrorDialogItem) {

    suspend fun run() {
        val flow = viewModel.errorDialogFlow
        flow.emit(null)
    }
}
