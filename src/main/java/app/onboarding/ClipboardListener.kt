/*
 * Forwards every primary clipboard change to the guide view model, running its checkClipboard call
 * on the IO dispatcher in the supplied coroutine scope.
 */
package app.onboarding

import android.content.ClipboardManager
import kotlinx.coroutines.launch
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class ClipboardListener(
    val scope: CoroutineScope,
    val viewModel: NewUserGuideVm
) : ClipboardManager.OnPrimaryClipChangedListener {
    override fun onPrimaryClipChanged() {
        scope.launch(Dispatchers.IO) { viewModel.checkClipboard() }
    }
}
