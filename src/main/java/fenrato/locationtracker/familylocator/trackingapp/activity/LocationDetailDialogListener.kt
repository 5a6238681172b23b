/*
 * Confirmation listener for the location detail screen: confirming sends a delete-confirmed event
 * to the view model, and dismissing does nothing.
 */
package fenrato.locationtracker.familylocator.trackingapp.activity

import dialogs.ConfirmDialog
import events.UiEvent

class LocationDetailDialogListener(private val activity: LocationDetailActivity) : ConfirmDialog.ConfirmationListener {

    override fun onConfirmed() {
        activity.viewModel.send(UiEvent.DeleteConfirmed)
    }

    override fun onDismissed() {
    }
}
