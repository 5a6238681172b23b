package fenrato.locationtracker.familylocator.trackingapp.activity

import dialogs.ConfirmDialog

class NoOpConfirmationListener: ConfirmDialog.ConfirmationListener {
    override fun onConfirm() {}

    override fun onCancel() {}
}
