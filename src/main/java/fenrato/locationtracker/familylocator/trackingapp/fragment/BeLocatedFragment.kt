package fenrato.locationtracker.familylocator.trackingapp.fragment

import app.di.EntryPointFragment
import fenrato.locationtracker.familylocator.trackingapp.utils.MyTakePhotoHelper

/** The beLocated tab: who locates me; its content comes with that job. */
class BeLocatedFragment : EntryPointFragment() {
    lateinit var imageHelper: MyTakePhotoHelper

    override fun inject() = (generatedComponent() as ActivityCallback).injectBeLocated(this)
}
