package fenrato.locationtracker.familylocator.trackingapp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.di.EntryPointActivity
import app.permission.guide.PermissionGuideState
import app.tracker.OnlineStatusPrefs
import app.tracker.SessionCache
import core.PhotoHelper
import core.Settings
import core.ShareHelper
import core.ShareSheetHelper
import fenrato.locationtracker.familylocator.trackingapp.utils.MyTakePhotoHelper
import androidx.activity.viewModels
import dialogs.PhotoPickerSheet
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.MeVm
import strings.StringDecoder

/** The main screen (tabs map / beLocated / me); its content comes with the main-screen job. */
class MainActivity : EntryPointActivity() {
    lateinit var shareSheetHelper: ShareSheetHelper
    lateinit var sessionStore: SessionCache
    lateinit var takePhotoHelper: MyTakePhotoHelper
    lateinit var shareHelper: ShareHelper
    lateinit var permissionGuideState: PermissionGuideState
    lateinit var photoHelper: PhotoHelper
    lateinit var secondTakePhotoHelper: MyTakePhotoHelper
    lateinit var settings: Settings

    override fun inject() = (generatedComponent() as ActivityEventListener).injectMain(this)

    /** The me tab's view model, shared with MeFragment; the profile sheet while it is open. */
    val meVm: MeVm by viewModels()
    var photoPickerSheet: PhotoPickerSheet? = null

    override fun onResume() {
        super.onResume()
        OnlineStatusPrefs.setMainForeground(true)
    }

    override fun onPause() {
        super.onPause()
        OnlineStatusPrefs.setMainForeground(false)
    }

    companion object {
        /** Opens the main screen, telling it where from ([source]) with any [extras]. */
        fun start(context: Context, source: String, extras: Bundle?) {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(StringDecoder.decode("", ""), source)
            extras?.let { intent.putExtras(it) }
            context.startActivity(intent)
        }
    }
}
