/*
 * Draws one row of a lazy list that mixes headings with phone codes. After the same change-mask
 * merge as IndexedItemContent, it casts the element at index to CodeTypeBean. Type 0 sets up a
 * layout from a modifier, a measure policy, and density and layout direction read from the
 * composer, then shows the bean's title in AppFonts.titleFont. Any other type emits a CountryRow
 * acting through a ConfirmCountryCodeAction built from vm, the bean, its data and select.
 */
package fenrato.locationtracker.familylocator.trackingapp.compose.ui.screen.guide.shareSheet

import androidx.compose.animation.core.f0_2
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.f1_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.g
import androidx.compose.ui.platform.c1_2
import androidx.compose.ui.platform.o3_2
import androidx.compose.ui.unit.LayoutDirection
import fonts.AppFonts
import fenrato.locationtracker.familylocator.trackingapp.compose.bean.CodeTypeBean
import fenrato.locationtracker.familylocator.trackingapp.compose.bean.PhoneCodeBean
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm
import strings.StringDecoder

class IndexedItemContent2(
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
        if (changed and 14 == 0) dirty = dirty or if (composer.H(scope)) 4 else 2
        if (changed and 112 == 0) {
            dirty = dirty or if (composer.j(index)) 32 else 16
        }
        // Skip the item when its inputs are unchanged
        if (dirty and 731 == 146 && composer.s()) {
            // Example: with changed = 128 and both checks adding 2 and 16, dirty is 146, and 146
            // and 731 is 146, so only composer.s() decides; with changed = 0, bit 128 is never set
            // and the row is always drawn.
            composer.w()
        } else {
            // Throws if index is out of range or the element is not a CodeTypeBean.
            val itemDataBean = items[index] as CodeTypeBean
            // Type 0 is a title row, any other type a selectable phone code row
            if (itemDataBean.type == 0) {
                // Title rows pass -574515735 to composer.f and code rows pass -574515242, so each
                // branch opens with its own number.
                composer.f(-574515735)
                val modifier = SizeKt.g(androidx.compose.ui.i_2.a_2.a, 24f)
                val centerVertically = androidx.compose.ui.a_2.a_3.c
                composer.f(733328855)
                StringDecoder.decode("", "")
                val measurePolicy = androidx.compose.foundation.layout.h_2.c(centerVertically, false, composer)
                composer.f(-1323940314)
                StringDecoder.decode("", "")
                val localDensity = c1_2.e_4
                StringDecoder.decode("", "")
                // Each composer.I result is cast with as, so a value of another type throws
                // ClassCastException.
                val densityValue = composer.I(localDensity) as l1.c_2
                StringDecoder.decode("", "")
                val layoutDirection = composer.I(c1_2.k_3) as LayoutDirection
                StringDecoder.decode("", "")
                val current3 = composer.I(c1_2.o_3) as o3_2
                val constructor = androidx.compose.ui.node.a_2.a_3.b_4
                val materializerOf = androidx.compose.ui.layout.q_2.b(modifier)
                // If composer.u() is not a d_2, only ec.b_2.c() runs, and the title text and the
                // closing calls below are skipped.
                if (composer.u() !is androidx.compose.runtime.d_2<*>) {
                    ec.b_2.c()
                } else {
                    composer.r()
                    // composer.m() picks composer.c(constructor) or composer.y(); composer.t() and
                    // the f0_2.m writes follow either way.
                    if (composer.m()) {
                        composer.c(constructor)
                    } else {
                        composer.y()
                    }

                    composer.t()

                    // Each value goes to f0_2.m with its own a_3 entry: measurePolicy with e_4,
                    // density with d_4, layout direction with f.
                    f0_2.m(composer, measurePolicy, androidx.compose.ui.node.a_2.a_3.e_4)
                    f0_2.m(composer, densityValue, androidx.compose.ui.node.a_2.a_3.d_4)
                    f0_2.m(composer, layoutDirection, androidx.compose.ui.node.a_2.a_3.f)
                    androidx.compose.animation.s_2.b(
                        0,
                        materializerOf,
                        f1_2.a(composer, current3, androidx.compose.ui.node.a_2.a_3.g_2, composer),
                        composer,
                        2058660585,
                        -2137368960
                    )
                    StringDecoder.decode("", "")
                    // A null title falls back to the empty string, so the text call still gets a
                    // String.
                    val title = itemDataBean.title ?: ""
                    androidx.compose.material.c1_2.c(
                        title,
                        null,
                        0L,
                        androidx.compose.foundation.layout.e_2.l(16),
                        null,
                        null,
                        AppFonts.titleFont,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        null,
                        z0.w_2(androidx.compose.animation.core.r.c(2281701376L), 0L, null, null, null, 0L, null, null, 0L, 262142),
                        composer,
                        1575936,
                        196608,
                        32694,
                    )
                    // After the text, the title branch ends with five composer.F calls and one
                    // composer.G, in this order.
                    composer.F()
                    composer.F()
                    composer.G()
                    composer.F()
                    composer.F()
                    composer.F()
                }
            } else {
                composer.f(-574515242)
                val data = itemDataBean.data
                // composer.F() below runs whether or not data is null; null data draws no row.
                if (data != null) {
                    CountryRow(
                        data,
                        ConfirmCountryCodeAction(
                            vm,
                            itemDataBean,
                            data,
                            select
                        ),
                        composer,
                        0
                    )
                }
                composer.F()
            }
        }
    }

}
