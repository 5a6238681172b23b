package fenrato.locationtracker.familylocator.trackingapp.activity

import app.di.EntryPointActivity
import core.ShareSheetHelper

/** The new-user guide; its content comes with the guide job. */
class NewUserGuideActivity : EntryPointActivity() {
    lateinit var shareSheetHelper: ShareSheetHelper

    override fun inject() = (generatedComponent() as ToolbarListener).injectNewUserGuide(this)
}
