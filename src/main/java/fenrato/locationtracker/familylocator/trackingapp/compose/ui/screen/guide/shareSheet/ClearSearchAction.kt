/*
 * Clears the contact search: empties contactFilter and refills contactListState with the whole of
 * contactList.
 */
package fenrato.locationtracker.familylocator.trackingapp.compose.ui.screen.guide.shareSheet

import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm

class ClearSearchAction(private val vm: NewUserGuideVm) :
    Function0<Unit> {
    override fun invoke() {
        vm.contactFilter.value = ""
        val contacts = vm.contactListState
        try {
            if (contacts.isNotEmpty()) {
                contacts.clear()
            }
            // Unlike the filter, this runs even while contacts are loading; an exception ends the
            // refill silently, possibly leaving a partial list.
            contacts.addAll(vm.contactList)
        } catch (_: Exception) {
        }
    }
}
