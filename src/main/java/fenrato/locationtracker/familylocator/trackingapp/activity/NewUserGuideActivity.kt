package fenrato.locationtracker.familylocator.trackingapp.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.di.EntryPointActivity
import core.ShareSheetHelper
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm

/** The new-user guide: its pages (NewUserGuideScreen) and the events its view model sends. */
class NewUserGuideActivity : EntryPointActivity() {
    lateinit var shareSheetHelper: ShareSheetHelper

    val viewModel: NewUserGuideVm by viewModels()

    /** Set once the guide has handed over to the main screen. */
    var navigated = false

    override fun inject() = (generatedComponent() as ToolbarListener).injectNewUserGuide(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = NewUserGuideContentLambda(this)
        setContent { content() }
        NewUserGuideLaunchLambda(this).invoke(lifecycleScope)
    }

    fun viewModel() = viewModel

    fun permissionHelper() = shareSheetHelper
}
