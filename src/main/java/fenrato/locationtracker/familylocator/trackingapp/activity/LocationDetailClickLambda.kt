/*
 * Handles a tap on the location detail screen by opening a LocationDetailDialog. It hides the tip
 * group and records that the tip was shown, disables both buttons, and tells the view model a
 * dialog is showing. It then stores the dialog on the activity, shows it, and sets its window
 * height to dp_120. Closing the dialog finishes the activity.
 */
package fenrato.locationtracker.familylocator.trackingapp.activity

import android.view.View
import android.widget.ImageView
import strings.StringDecoder
import dialogs.LocationDetailDialog
import events.UiEvent
import fenrato.locationtracker.familylocator.trackingapp.R
import app.dao.AppPreferences
import app.tracker.LogUtils

class LocationDetailClickLambda(private val activity: LocationDetailActivity) : (ImageView) -> Unit {
    override fun invoke(view: ImageView) {
        LogUtils.log(StringDecoder.decode("", ""))
        val detailGroup = activity.binding.detailGroup
        if (detailGroup.visibility == View.VISIBLE) {
            detailGroup.visibility = View.GONE
            // The preference is written only when the group was visible, so a tap with the group
            // already hidden leaves it unchanged.
            AppPreferences.detailTipShown = true
        }
        // Both buttons are disabled before the dialog opens, so a second tap cannot open another
        // one; nothing in this handler enables them again.
        activity.binding.actionButton.isEnabled = false
        view.isEnabled = false
        activity.viewModel.send(UiEvent.ShowDialog)
        val dialog = LocationDetailDialog(activity)
        activity.detailDialog = dialog
        StringDecoder.decode("", "")
        dialog.onClose = { activity.finish() }
        val shownDialog = activity.detailDialog
        if (shownDialog != null) {
            val innerDialog = shownDialog.dialog
            try {
                if (innerDialog != null) {
                    innerDialog.show()
                }
                if (innerDialog != null) {
                    val window = innerDialog.window
                    if (window != null) {
                        val currentWindow = innerDialog.window
                        val attributes = currentWindow?.attributes
                        if (currentWindow != null && attributes != null) {
                            StringDecoder.decode("", "")
                            attributes.height = innerDialog.context.resources.getDimension(R.dimen.dp_120).toInt()
                        }
                        // The attributes are assigned back to the window because changing the
                        // height field alone does not resize a window that is already shown.
                        window.attributes = attributes
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
