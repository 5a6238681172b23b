/*
 * Records the given contact as the view model's selectedContact, then runs the onSelected
 * callback.
 */
package fenrato.locationtracker.familylocator.trackingapp.compose.ui.screen.guide.shareSheet

import fenrato.locationtracker.familylocator.trackingapp.compose.bean.ContactBean
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm

class SelectContactAction(
    private val vm: NewUserGuideVm,
    private val bean: ContactBean,
    private val onSelected: () -> Unit
) :
    Function0<Unit> {
    override fun invoke() {
        // Set before the callback runs, so onSelected already sees the new selection.
        vm.selectedContact = bean
        onSelected()
    }
}
