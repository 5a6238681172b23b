package fenrato.locationtracker.familylocator.trackingapp.activity

import app.di.EntryPointActivity
import fenrato.locationtracker.familylocator.trackingapp.compose.util.UtilHelper
import fenrato.locationtracker.familylocator.trackingapp.utils.MyTakePhotoHelper

/** A person's location history; its content comes with the history job. */
class LocationDetailActivity : EntryPointActivity() {
    lateinit var takePhotoHelper: MyTakePhotoHelper
    lateinit var coreHelper: UtilHelper

    override fun inject() = (generatedComponent() as ResultListener).injectLocationDetail(this)
}
