/*
 * Hosts the invite screen's Compose content and sends the message when the view model emits
 * Dialog2.Close. What the screen picks and what sendInvite reads share one NewUserGuideVm, scoped
 * to this activity. ShareScreenCallback is the screen's way back and finishes the activity.
 */
package fenrato.locationtracker.familylocator.trackingapp.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.di.EntryPointActivity
import app.state.Dialog2
import core.ShareSheetHelper
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm
import kotlinx.coroutines.launch

/** Invite someone: the phone's contacts, each with a share button, then the share choices (share.ShareScreen). */
class ShareActivity : EntryPointActivity() {
    lateinit var shareSheetHelper: ShareSheetHelper

    val viewModel: NewUserGuideVm by viewModels()

    override fun inject() = (generatedComponent() as ShareListener).injectShare(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = ShareContentLambda(this)
        setContent { content() }
        lifecycleScope.launch {
            // Only Dialog2.Close leads to sendInvite; any other event is ignored here. The
            // collection runs in lifecycleScope, so it ends when the activity is destroyed.
            viewModel.events.collect { if (it is Dialog2.Close) sendInvite(this@ShareActivity, viewModel) }
        }
    }

    fun viewModel() = viewModel
}

/** The share screen's way back: the screen closes. */
class ShareScreenCallback(private val activity: ShareActivity) : () -> Unit {
    override fun invoke() = activity.finish()
}
