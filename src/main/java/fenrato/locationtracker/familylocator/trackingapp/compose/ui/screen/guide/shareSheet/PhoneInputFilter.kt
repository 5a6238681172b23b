/*
 * Accepts a phone-number edit only if it is shorter than 25 characters and is empty or all digits.
 * For example, "0123" is stored, but "12-3" is dropped.
 */
package fenrato.locationtracker.familylocator.trackingapp.compose.ui.screen.guide.shareSheet

import android.text.TextUtils
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm

class PhoneInputFilter(
    private val viewModel: NewUserGuideVm
) : (String) -> Unit {
    override fun invoke(input: String) {
        if (input.length < 25 && (input.isEmpty() || TextUtils.isDigitsOnly(input))) {
            viewModel.phoneInput.value = input
        }
    }
}
