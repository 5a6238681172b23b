package fenrato.locationtracker.familylocator.trackingapp.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.di.EntryPointActivity
import core.ShareSheetHelper

/**
 * The location-permission screen: it asks for location (and background location on Android 10 and later) and
 * closes once granted; when refused, it shows the restart screen, and asks again when the user comes back to it.
 */
class PermissionActivity : EntryPointActivity() {
    lateinit var shareSheetHelper: ShareSheetHelper

    override fun inject() = (generatedComponent() as PermissionListener).injectPermission(this)

    fun permissionHelper() = shareSheetHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            if (shareSheetHelper.denied) {
                Box(Modifier.background(Color(0xFF2E91FE))) { RestartScreen() }
            }
        }
        shareSheetHelper.isRequesting = true
        PermissionRequestLambda(this).invoke()
    }

    override fun onRestart() {
        super.onRestart()
        if (shareSheetHelper.denied) PermissionRetryLambda(this).invoke()
    }
}
