package fenrato.locationtracker.familylocator.trackingapp.compose.ui.screen.guide.shareSheet

import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm

class ClearSearchAction(private val vm: NewUserGuideVm) :
    Function0<Unit> {
    override fun invoke() {
        vm.contactQuery.value = ""
        val contacts = vm.filteredContacts
        try {
            if (contacts.isNotEmpty()) {
                contacts.clear()
            }
            contacts.addAll(vm.allContacts)
        } catch (_: Exception) {
        }
    }
}
