/*
 * Stores non-empty input as the view model's country code, then always moves the shared step state
 * to the phone-number step.
 */
package fenrato.locationtracker.familylocator.trackingapp.compose.ui.screen.guide.shareSheet

import androidx.compose.runtime.MutableState
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm

class PhoneInputChangeHandler(
    private val viewModel: NewUserGuideVm,
    private val step: MutableState<Int>
) : Function1<String, Unit> {
    override fun invoke(input: String) {
        // Empty input leaves the previous code in place.
        if (input.isNotEmpty()) {
            viewModel.countryCode.value = input
        }
        step.value = ShareSheetSteps.PHONE_NUMBER
    }
}
