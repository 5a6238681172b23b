/*
 * Applies the phone-code entry whose country code equals address: sets the view model's flag and
 * code, and selects that entry as the code type.
 */
package app.flows

import fenrato.locationtracker.familylocator.trackingapp.compose.bean.CodeTypeBean
import fenrato.locationtracker.familylocator.trackingapp.compose.bean.PhoneCodeBean
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm

class NewUserGuideCountryMatcher(
    private val phoneCodes: List<PhoneCodeBean>,
    private val address: String,
    private val viewModel: NewUserGuideVm,
) {

    fun run() {
        // There is no break, so when several entries match, the last one's values remain.
        for (item in phoneCodes) {
            if (item.countryCode == address) {
                viewModel.countryFlag.value = item.flag
                viewModel.countryCode.value = item.code
                viewModel.selectCodeType(CodeTypeBean(0x1, item, ""))
            }
        }
    }
}
