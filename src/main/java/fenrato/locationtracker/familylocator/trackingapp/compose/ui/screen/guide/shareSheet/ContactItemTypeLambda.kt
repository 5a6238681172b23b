/*
 * Returns null as the type for every index; reading items[index] first makes an index outside the
 * list throw.
 */
package fenrato.locationtracker.familylocator.trackingapp.compose.ui.screen.guide.shareSheet

import fenrato.locationtracker.familylocator.trackingapp.compose.bean.ContactBean

class ContactItemTypeLambda(
    private val items: List<ContactBean>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
