package fenrato.locationtracker.familylocator.trackingapp.activity

import app.di.EntryPointActivity
import core.ShareSheetHelper

/** The location-permission screen; its content comes with the permission job. */
class PermissionActivity : EntryPointActivity() {
    lateinit var shareSheetHelper: ShareSheetHelper

    override fun inject() = (generatedComponent() as PermissionListener).injectPermission(this)
}
