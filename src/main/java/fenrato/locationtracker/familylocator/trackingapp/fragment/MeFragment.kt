package fenrato.locationtracker.familylocator.trackingapp.fragment

import app.di.EntryPointFragment
import core.PhotoHelper
import fenrato.locationtracker.familylocator.trackingapp.compose.util.UtilHelper

/** The me tab: my profile; its content comes with the profile job. */
class MeFragment : EntryPointFragment() {
    lateinit var coreHelper: UtilHelper
    lateinit var photoHelper: PhotoHelper

    override fun inject() = (generatedComponent() as Logger).injectMe(this)
}
