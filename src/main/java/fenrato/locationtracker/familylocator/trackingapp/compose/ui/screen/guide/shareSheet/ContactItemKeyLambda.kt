/*
 * Turns a key function of index and contact into an index-only function by looking the contact up
 * in items on each call.
 */
package fenrato.locationtracker.familylocator.trackingapp.compose.ui.screen.guide.shareSheet

import fenrato.locationtracker.familylocator.trackingapp.compose.bean.ContactBean

class ContactItemKeyLambda(
    private val key: (Int, ContactBean) -> Any,
    private val items: List<ContactBean>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
