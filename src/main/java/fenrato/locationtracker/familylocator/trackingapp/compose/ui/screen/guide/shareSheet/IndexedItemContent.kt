/*
 * Draws one phone-code row per lazy-list index: after merging the change mask it casts the element
 * to CodeTypeBean and, for non-null data, emits a CountryRow acting through a
 * SelectCountryCodeAction built from vm, the bean, its data and select.
 */
package fenrato.locationtracker.familylocator.trackingapp.compose.ui.screen.guide.shareSheet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.g
import fenrato.locationtracker.familylocator.trackingapp.compose.bean.CodeTypeBean
import fenrato.locationtracker.familylocator.trackingapp.compose.bean.PhoneCodeBean
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm
import strings.StringDecoder

class IndexedItemContent(
    private val items: List<*>,
    private val vm: NewUserGuideVm,
    private val select: Function1<PhoneCodeBean, Unit>,
) : Function4<LazyItemScope, Int, g, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: g,
        changed: Int
    ) {
        StringDecoder.decode("", "")
        var dirty = changed
        // When bits 14 or 112 of changed are unset, dirty gains 4 or 2 from composer.H(scope),
        // then 32 or 16 from composer.j(index).
        if (changed and 14 == 0) dirty = dirty or (if (composer.H(scope)) 4 else 2)
        if (changed and 112 == 0) dirty = dirty or (if (composer.j(index)) 32 else 16)
        // Skip the item when its inputs are unchanged
        if (dirty and 731 == 146 && composer.s()) {
            composer.w()
        } else {
            // Throws if index is out of range or the element is not a CodeTypeBean.
            val itemDataBean = (items[index] as CodeTypeBean)
            val data = itemDataBean.data
            if (data != null) {
                CountryRow(
                    data,
                    SelectCountryCodeAction(
                        vm,
                        itemDataBean,
                        data,
                        select
                    ),
                    composer,
                    0
                )
            }
        }
    }

}
