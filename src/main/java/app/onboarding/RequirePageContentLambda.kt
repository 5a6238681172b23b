package app.onboarding

import android.widget.ImageView
import androidx.compose.animation.core.f0_2
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.n0_2
import androidx.compose.foundation.layout.v0_2
import androidx.compose.runtime.n1_2
import androidx.compose.runtime.q2_2
import androidx.compose.ui.node.a_2
import androidx.compose.ui.platform.c1_2
import androidx.compose.ui.viewinterop.AndroidView_androidKt
import animation.AnimationViews
import animation.CompositionHolder
import animation.ProgressHolder
import checks.ApplierChecks
import fenrato.locationtracker.familylocator.trackingapp.compose.util.Modifiers
import strings.StringDecoder
import theme.AppFonts

class RequirePageContentLambda(private val imageViewState: n1_2<ImageView>,
                               private val progressState: CompositionHolder,
                               private val progressValue: ProgressHolder): (androidx.compose.animation.k_2, androidx.compose.runtime.g, Int) -> Unit {
    override fun invoke(AnimatedVisibility: androidx.compose.animation.k_2, composer: androidx.compose.runtime.g, changedFlags: Int) {
        val modifier = androidx.compose.ui.i_2.a_2.a
        val boxModifier = SizeKt.k(SizeKt.j(modifier, null, 3), null, 3)

        // Outer box
        composer.f(733328855)
        StringDecoder.decode("", "")
        val topStart = androidx.compose.ui.a_2.a_3.a
        val boxMeasurePolicy = androidx.compose.foundation.layout.h_2.c(topStart, false, composer)
        composer.f(-1323940314)
        StringDecoder.decode("", "")
        val densityLocal = c1_2.e_4
        StringDecoder.decode("", "")
        val density = composer.I(densityLocal)
        val layoutDirectionLocal = c1_2.k_3
        StringDecoder.decode("", "")
        val layoutDirection = composer.I(layoutDirectionLocal)
        val viewConfigurationLocal = c1_2.o_3
        StringDecoder.decode("", "")
        val viewConfiguration = composer.I(viewConfigurationLocal)
        a_2.h.javaClass
        val nodeFactory = a_2.a_3.b_4
        val boxMaterializer = androidx.compose.ui.layout.q_2.b(boxModifier)
        if (composer.u() !is androidx.compose.runtime.d_2<*>) {
            ApplierChecks.reportInvalidApplier()
        }
        composer.r()
        if (composer.m()) {
            composer.c(nodeFactory)
        } else {
            composer.y()
        }
        composer.t()
        val setMeasurePolicy = a_2.a_3.e_4
        f0_2.m(composer, boxMeasurePolicy, setMeasurePolicy)
        val setDensity = a_2.a_3.d_4
        f0_2.m(composer, density, setDensity)
        val setLayoutDirection = a_2.a_3.f
        f0_2.m(composer, layoutDirection, setLayoutDirection)
        val setViewConfiguration = a_2.a_3.g_2
        f0_2.m(composer, viewConfiguration, setViewConfiguration)
        composer.i()
        boxMaterializer(q2_2(composer), composer, 0)
        composer.f(2058660585)
        composer.f(-2137368960)
        StringDecoder.decode("", "")

        // Remembered factory for the image view, recreated when the state changes
        composer.f(1157296644)
        StringDecoder.decode("", "")
        val imageState = imageViewState
        val stateChanged = composer.H(imageState)
        var factory = composer.g()
        if (stateChanged || factory === androidx.compose.runtime.g.a_2.a) {
            factory = ImageViewFactoryLambda(imageState)
            composer.A(factory)
        }
        composer.F()
        @Suppress("UNCHECKED_CAST")
        val viewFactory = factory as (android.content.Context) -> ImageView
        AndroidView_androidKt.a(viewFactory, SizeKt.f(modifier), null, composer, 48, 4)

        // Bottom box
        val spacing = 20f
        val bottomModifier = SizeKt.j(SizeKt.f(PaddingKt.h(modifier, 0.0f, 0.0f, 0.0f, spacing, 7)), null, 3)
        val bottomCenter = androidx.compose.ui.a_2.a_3.d
        val alignedBottomModifier = bottomModifier.m(androidx.compose.foundation.layout.g())
        composer.f(733328855)
        StringDecoder.decode("", "")
        val bottomMeasurePolicy = androidx.compose.foundation.layout.h_2.c(bottomCenter, false, composer)
        composer.f(-1323940314)
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        val bottomDensity = composer.I(densityLocal)
        StringDecoder.decode("", "")
        val bottomLayoutDirection = composer.I(layoutDirectionLocal)
        StringDecoder.decode("", "")
        val bottomViewConfiguration = composer.I(viewConfigurationLocal)
        val bottomMaterializer = androidx.compose.ui.layout.q_2.b(alignedBottomModifier)
        if (composer.u() !is androidx.compose.runtime.d_2<*>) {
            ApplierChecks.reportInvalidApplier()
        }
        composer.r()
        if (composer.m()) {
            composer.c(nodeFactory)
        } else {
            composer.y()
        }
        composer.t()
        f0_2.m(composer, bottomMeasurePolicy, setMeasurePolicy)
        f0_2.m(composer, bottomDensity, setDensity)
        f0_2.m(composer, bottomLayoutDirection, setLayoutDirection)
        f0_2.m(composer, bottomViewConfiguration, setViewConfiguration)
        composer.i()
        bottomMaterializer(q2_2(composer), composer, 0)
        composer.f(2058660585)
        composer.f(-2137368960)
        StringDecoder.decode("", "")

        // Row holding the texts and the animation
        val rowModifier = PaddingKt.f(SizeKt.f(modifier), 45f, 0f)
        val centerVertically = androidx.compose.ui.a_2.a_3.h
        composer.f(693286680)
        StringDecoder.decode("", "")
        val rowMeasurePolicy = v0_2.a(androidx.compose.foundation.layout.d_2.a, centerVertically, composer)
        composer.f(-1323940314)
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        val rowDensity = composer.I(densityLocal)
        StringDecoder.decode("", "")
        val rowLayoutDirection = composer.I(layoutDirectionLocal)
        StringDecoder.decode("", "")
        val rowViewConfiguration = composer.I(viewConfigurationLocal)
        val rowMaterializer = androidx.compose.ui.layout.q_2.b(rowModifier)
        if (composer.u() !is androidx.compose.runtime.d_2<*>) {
            ApplierChecks.reportInvalidApplier()
        }
        composer.r()
        if (composer.m()) {
            composer.c(nodeFactory)
        } else {
            composer.y()
        }
        composer.t()
        f0_2.m(composer, rowMeasurePolicy, setMeasurePolicy)
        f0_2.m(composer, rowDensity, setDensity)
        f0_2.m(composer, rowLayoutDirection, setLayoutDirection)
        f0_2.m(composer, rowViewConfiguration, setViewConfiguration)
        composer.i()
        rowMaterializer(q2_2(composer), composer, 0)
        composer.f(2058660585)
        composer.f(-678309503)
        StringDecoder.decode("", "")

        // Weighted column with the two texts
        if (!(1.0f > 0.0)) {
            throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
        }
        val weightModifier = n0_2(1.0f, true)
        modifier.m(weightModifier)
        composer.f(-483455358)
        StringDecoder.decode("", "")
        val columnMeasurePolicy = androidx.compose.foundation.layout.j_2.a(androidx.compose.foundation.layout.d_2.c,
            androidx.compose.ui.a_2.a_3.j, composer)
        composer.f(-1323940314)
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        val columnDensity = composer.I(densityLocal)
        StringDecoder.decode("", "")
        val columnLayoutDirection = composer.I(layoutDirectionLocal)
        StringDecoder.decode("", "")
        val columnViewConfiguration = composer.I(viewConfigurationLocal)
        val columnMaterializer = androidx.compose.ui.layout.q_2.b(weightModifier)
        if (composer.u() !is androidx.compose.runtime.d_2<*>) {
            ApplierChecks.reportInvalidApplier()
        }
        composer.r()
        if (composer.m()) {
            composer.c(nodeFactory)
        } else {
            composer.y()
        }
        composer.t()
        f0_2.m(composer, columnMeasurePolicy, setMeasurePolicy)
        f0_2.m(composer, columnDensity, setDensity)
        f0_2.m(composer, columnLayoutDirection, setLayoutDirection)
        f0_2.m(composer, columnViewConfiguration, setViewConfiguration)
        composer.i()
        columnMaterializer(q2_2(composer), composer, 0)
        composer.f(2058660585)
        composer.f(-1163856341)
        StringDecoder.decode("", "")
        androidx.compose.material.c1_2.c(androidx.compose.foundation.r.c(2131886126, composer), null, 0L,
            androidx.compose.foundation.layout.e_2.l(16), null, null, AppFonts.titleFont, 0L, null, null, 0L, 0, false, 0,
            null, null, composer, 1575936, 0, 65462)
        androidx.compose.material.c1_2.c(androidx.compose.foundation.r.c(2131886491, composer), null, 0L,
            androidx.compose.foundation.layout.e_2.l(13), null, null, AppFonts.bodyFont, 0L, null, null, 0L, 0, false, 0,
            null, null, composer, 1575936, 0, 65462)
        composer.F()
        composer.F()
        composer.G()
        composer.F()
        composer.F()

        // Box with the animation
        val animationModifier = SizeKt.i(SizeKt.g(modifier, spacing), 40f)
        composer.f(733328855)
        StringDecoder.decode("", "")
        val animationMeasurePolicy = androidx.compose.foundation.layout.h_2.c(topStart, false, composer)
        composer.f(-1323940314)
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        val animationDensity = composer.I(densityLocal)
        StringDecoder.decode("", "")
        val animationLayoutDirection = composer.I(layoutDirectionLocal)
        StringDecoder.decode("", "")
        val animationViewConfiguration = composer.I(viewConfigurationLocal)
        val animationMaterializer = androidx.compose.ui.layout.q_2.b(animationModifier)
        if (composer.u() !is androidx.compose.runtime.d_2<*>) {
            ApplierChecks.reportInvalidApplier()
        }
        composer.r()
        if (composer.m()) {
            composer.c(nodeFactory)
        } else {
            composer.y()
        }
        composer.t()
        f0_2.m(composer, animationMeasurePolicy, setMeasurePolicy)
        f0_2.m(composer, animationDensity, setDensity)
        f0_2.m(composer, animationLayoutDirection, setLayoutDirection)
        f0_2.m(composer, animationViewConfiguration, setViewConfiguration)
        composer.i()
        animationMaterializer(q2_2(composer), composer, 0)
        composer.f(2058660585)
        composer.f(-2137368960)
        StringDecoder.decode("", "")
        AnimationViews.draw(progressState.getValue(), (progressValue.getValue() as Number).toFloat(),
            Modifiers.animationModifier(), false, false, false, null,
            null, null, composer, 8, 504)
        composer.F()
        composer.F()
        composer.G()
        composer.F()
        composer.F()
        composer.F()
        composer.F()
        composer.G()
        composer.F()
        composer.F()
        composer.F()
        composer.F()
        composer.G()
        composer.F()
        composer.F()
        composer.F()
        composer.F()
        composer.G()
        composer.F()
        composer.F()
    }
}
