/*
 * Dialog button listener that closes the splash activity whichever button was pressed.
 */
package fenrato.locationtracker.familylocator.trackingapp.activity

import android.content.DialogInterface

class SplashExitClickListener(private val activity: SplashActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.finish()
    }
}
