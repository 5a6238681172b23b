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
        for (item in phoneCodes) {
            if (item.countryCode == address) {
                viewModel.flagState.value = item.flag
                viewModel.codeState.value = item.code
                viewModel.setCodeType(CodeTypeBean(0x1, item, ""))
            }
        }
    }
}
