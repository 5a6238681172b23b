package fenrato.locationtracker.familylocator.trackingapp.compose.ui.screen.guide.shareSheet

import android.text.TextUtils
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm

class PhoneInputFilter(
    private val viewModel: NewUserGuideVm
) : (String) -> Unit {
    override fun invoke(it: String) {
        if (it.length < 25 && (it.isEmpty() || TextUtils.isDigitsOnly(it))) {
            viewModel.phoneInput.value = it
        }
    }
}
