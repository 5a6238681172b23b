package app.onboarding

import base.AppContextHolder
import strings.StringDecoder
import fenrato.locationtracker.familylocator.trackingapp.R
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm

class PhoneInputLambda(val viewModel: NewUserGuideVm) : (String) -> Unit {
    override fun invoke(string: String) {
        if (string.isEmpty()) {
            viewModel.phoneNumber.value = ""
        } else {
            val prefix = AppContextHolder.context().getString(R.string.str_prefix)
                .replace(StringDecoder.decode("", ""), "")
            if (string.length < 9) {
                if (viewModel.isValidCode(string)) {
                    val locale = g1.i_2.a.a()[0] as g1.g
                    viewModel.phoneNumber.value = string.uppercase(
                        (locale as g1.a_2).a
                    )
                }
            } else {
                if (string.contains(prefix)) {
                    val split = string.split(prefix)
                    if (split.isNotEmpty() && split[0].length == 8) {
                        if (viewModel.isValidCode(split[0])) {
                            viewModel.phoneNumber.value = split[0]
                        }
                    }
                }
            }
        }
    }
}
