/*
 * Confirmation listener that ignores both confirm and cancel, for dialogs that need no follow-up.
 */
package fenrato.locationtracker.familylocator.trackingapp.activity

import dialog.ConfirmDialog

class NoOpDialogListener : ConfirmDialog.ConfirmationListener {
    override fun onConfirm() {
    }

    override fun onCancel() {
    }
}
