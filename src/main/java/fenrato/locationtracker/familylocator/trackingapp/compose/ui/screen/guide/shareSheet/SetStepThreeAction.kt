/*
 * When invoked, moves the shared step state to the choices step.
 */
package fenrato.locationtracker.familylocator.trackingapp.compose.ui.screen.guide.shareSheet

import androidx.compose.runtime.MutableState

class SetStepThreeAction(private val step: MutableState<Int>) : () -> Unit {
    override fun invoke() {
        step.value = ShareSheetSteps.CHOICES
    }
}
