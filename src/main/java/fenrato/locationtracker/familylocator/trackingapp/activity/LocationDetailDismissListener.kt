/*
 * Confirmation listener whose confirm callback sends a delete-dismissed event, then clears the
 * activity's stored confirm dialog; dismissal is ignored.
 */
package fenrato.locationtracker.familylocator.trackingapp.activity

import dialogs.ConfirmDialog
import events.UiEvent

class LocationDetailDismissListener(private val activity: LocationDetailActivity) : ConfirmDialog.ConfirmationListener {

    override fun onConfirmed() {
        activity.viewModel.send(UiEvent.DeleteDismissed)
        activity.confirmDialog = null
    }

    override fun onDismissed() {
    }
}
