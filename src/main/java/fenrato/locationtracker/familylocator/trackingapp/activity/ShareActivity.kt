package fenrato.locationtracker.familylocator.trackingapp.activity

import app.di.EntryPointActivity
import core.ShareSheetHelper

/** The share screen; its content comes with the invite job. */
class ShareActivity : EntryPointActivity() {
    lateinit var shareSheetHelper: ShareSheetHelper

    override fun inject() = (generatedComponent() as ShareListener).injectShare(this)
}
