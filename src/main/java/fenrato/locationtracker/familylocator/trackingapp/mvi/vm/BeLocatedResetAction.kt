/*
 * Clears the loading flag on a BeLocatedVm's current state and ignores its Boolean argument.
 */
package fenrato.locationtracker.familylocator.trackingapp.mvi.vm

class BeLocatedResetAction(val viewModel: BeLocatedVm) : (Boolean) -> Unit {
    override fun invoke(select: Boolean) {
        viewModel.setState(viewModel.mutableState.value.copy(isLoading = false))
    }
}
