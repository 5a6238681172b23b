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
        val detailActivity = activity
        val detailGroup = detailActivity.binding.detailGroup
        if (detailGroup.visibility == View.VISIBLE) {
            val group = detailActivity.binding.detailGroup
            group.visibility = View.GONE
            AppPreferences.detailTipShown = true
        }
        detailActivity.binding.actionButton.isEnabled = false
        view.isEnabled = false
        detailActivity.viewModel.send(UiEvent.ShowDialog)
        val dialog = LocationDetailDialog(detailActivity)
        detailActivity.detailDialog = dialog
        StringDecoder.decode("", "")
        dialog.onClose = { detailActivity.finish() }
        val shownDialog = detailActivity.detailDialog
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
                        window.attributes = attributes
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
