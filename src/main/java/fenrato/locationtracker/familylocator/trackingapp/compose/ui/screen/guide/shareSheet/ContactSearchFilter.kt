/*
 * Applies a contact search query by storing it in contactFilter and rebuilding contactListState
 * from contactList, keeping only contacts whose names contain the query, ignoring case.
 */
package fenrato.locationtracker.familylocator.trackingapp.compose.ui.screen.guide.shareSheet

import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm

class ContactSearchFilter(private val vm: NewUserGuideVm) :
    Function1<String, Unit> {
    override fun invoke(query: String) {
        // A query of 25 or more characters is dropped entirely, so the previous filter and list
        // stay as they were.
        if (query.length < 25) {
            vm.contactFilter.value = query
            val contacts = vm.contactListState
            // While contacts are loading, the query is stored but the list is left untouched.
            if (vm.contactsLoading.not()) {
                try {
                    if (contacts.isNotEmpty()) {
                        contacts.clear()
                    }
                    // For example, the query "an" keeps "Anna" and "Dan".
                    vm.contactList.forEach { contact ->
                        if (contact.name.contains(
                                (vm.contactFilter.value),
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
