/*
 * On dismiss of its dialog, also dismisses the BaseActivity's current dialog, if any.
 */
package app.tracker

import android.content.DialogInterface
import fenrato.locationtracker.familylocator.trackingapp.utils.BaseActivity

class DismissListener(private val baseActivity: BaseActivity) :
DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface) {
        baseActivity.dialog?.dismiss()
    }
}
