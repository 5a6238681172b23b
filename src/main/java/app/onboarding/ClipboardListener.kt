package app.onboarding

import android.content.ClipboardManager
import kotlinx.coroutines.launch
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm
import qi.e0_2
import qi.s0_2

class ClipboardListener(
    val scope: e0_2,
    val viewModel: NewUserGuideVm
) : ClipboardManager.OnPrimaryClipChangedListener {
    override fun onPrimaryClipChanged() {
        scope.launch(s0_2.b) { viewModel.checkClipboard() }
    }
}
