/*
 * When invoked, moves the shared step state to the country-code step.
 */
package fenrato.locationtracker.familylocator.trackingapp.compose.ui.screen.guide.shareSheet

import androidx.compose.runtime.MutableState

class SetStepTwoAction(private val step: MutableState<Int>) : () -> Unit {
    override fun invoke() {
        step.value = ShareSheetSteps.COUNTRY_CODE
    }
}
