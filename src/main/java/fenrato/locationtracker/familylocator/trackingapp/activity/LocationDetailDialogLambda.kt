/*
 * When invoked with true, shows a confirmation dialog on the location detail activity. Its texts
 * come from string resources, and its buttons trigger nothing further.
 */
package fenrato.locationtracker.familylocator.trackingapp.activity

import dialog.ConfirmDialog

class LocationDetailDialogLambda(private val activity: LocationDetailActivity) : (Boolean) -> Unit {
    override fun invoke(params: Boolean) {
        // A false argument skips the dialog entirely.
        if (params) {
            ConfirmDialog(
                activity,
                activity.getString(2131886200),
                activity.getString(2131886532),
                activity.getString(2131886214),
                "",
                NoOpDialogListener()
            ).show()
        }
    }
}
