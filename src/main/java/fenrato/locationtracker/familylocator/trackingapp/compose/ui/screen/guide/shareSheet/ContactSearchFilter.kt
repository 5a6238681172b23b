package fenrato.locationtracker.familylocator.trackingapp.compose.ui.screen.guide.shareSheet

import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm

class ContactSearchFilter(private val vm: NewUserGuideVm) :
    Function1<String, Unit> {
    override fun invoke(query: String) {
        if (query.length < 25) {
            vm.contactQuery.value = query
            val contacts = vm.filteredContacts
            if (vm.contactsLoading.not()) {
                try {
                    if (contacts.isNotEmpty()) {
                        contacts.clear()
                    }
                    vm.allContacts.forEach { contact ->
                        if (contact.name.contains(
                                (vm.contactQuery.value),
                                ignoreCase = true
                            )
                        ) {
                            contacts.add(contact)
                        }
                    }
                } catch (_: Exception) {
                }
            }
        }
    }
}
