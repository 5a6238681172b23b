/*
 * Filters text typed or pasted into the code field before it is stored in the view model's
 * enteredCode. Empty input clears the field, and input of up to 8 characters is kept only if
 * isValidCode accepts it. Longer input is cut down to the part before the prefix taken from
 * R.string.str_prefix.
 */
package app.onboarding

import analytics.AnalyticsTracker
import strings.StringDecoder
import fenrato.locationtracker.familylocator.trackingapp.R
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm

class PhoneInputLambda(val viewModel: NewUserGuideVm) : (String) -> Unit {
    override fun invoke(string: String) {
        if (string.isEmpty()) {
            viewModel.enteredCode.value = ""
        } else {
            val prefix = AnalyticsTracker.appContext().getString(R.string.str_prefix)
                .replace(StringDecoder.decode("", ""), "")
            // The short path stores the uppercased code using the first current locale, so
            // abcd1234 becomes ABCD1234; a rejected string leaves the previous value in place.
            if (string.length < 9) {
                if (viewModel.isValidCode(string)) {
                    val locale = androidx.compose.ui.text.intl.LocaleList.current[0]
                    viewModel.enteredCode.value = string.uppercase(
                        java.util.Locale.forLanguageTag(locale.toLanguageTag())
                    )
                }
            } else {
                // Longer text must contain the prefix and have exactly 8 characters before it, and
                // that part is stored as is, without uppercasing.
                if (string.contains(prefix)) {
                    val split = string.split(prefix)
                    if (split.isNotEmpty() && split[0].length == 8) {
                        if (viewModel.isValidCode(split[0])) {
                            viewModel.enteredCode.value = split[0]
                        }
                    }
                }
            }
        }
    }
}
