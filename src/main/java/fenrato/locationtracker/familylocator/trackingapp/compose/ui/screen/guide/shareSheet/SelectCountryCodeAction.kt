/*
 * Commits a chosen dialing code. It clears the search key, selects the given code type on the view
 * model, copies the entry's flag into the view model, and then hands the entry's code to the
 * callback.
 */
package fenrato.locationtracker.familylocator.trackingapp.compose.ui.screen.guide.shareSheet

import fenrato.locationtracker.familylocator.trackingapp.compose.bean.CodeTypeBean
import fenrato.locationtracker.familylocator.trackingapp.compose.bean.PhoneCodeBean
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm

class SelectCountryCodeAction(
    private val viewModel: NewUserGuideVm,
    private val codeType: CodeTypeBean,
    private val phoneCode: PhoneCodeBean,
    private val onCodeSelected: (countryCode: String) -> Unit
) : () -> Unit {
    override fun invoke() {
        viewModel.searchKey.value = ""
        viewModel.selectCodeType(codeType)
        viewModel.countryFlag.value = phoneCode.flag
        onCodeSelected(phoneCode.code)
    }
}
