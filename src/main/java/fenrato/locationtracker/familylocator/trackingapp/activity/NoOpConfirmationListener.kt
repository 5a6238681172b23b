/*
 * A confirmation listener that ignores both the confirm and the dismiss events.
 */
package fenrato.locationtracker.familylocator.trackingapp.activity

import dialogs.ConfirmDialog

class NoOpConfirmationListener: ConfirmDialog.ConfirmationListener {
    override fun onConfirmed() {}

    override fun onDismissed() {}
}
