package dialogs

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import fenrato.locationtracker.familylocator.trackingapp.R

/** The history screen's information dialog; [onClose] runs when it is closed. */
class LocationDetailDialog(context: Context) {
    var onClose: (() -> Unit)? = null

    val dialog: Dialog? = Dialog(context).apply {
        setContentView(R.layout.dialog_location_detail)
        findViewById<TextView>(R.id.closeButton).setOnClickListener { dismiss() }
        setOnDismissListener { onClose?.invoke() }
    }
}
