/*
 * Adapter whose target is a result host, given a PermissionReturnAction carrying the Boolean
 * result, or a section handler receiving banner sections, or an n_2 sent to a listener's P
 * callback.
 */
package com.google.android.exoplayer2

import adhandlers.SectionHandler
import ads.AdContext
import ads.AdSection
import ads.BannerSection
import androidx.activity.result.ActivityResultCallback
import screens.PermissionReturnAction
import screens.ResultHost
import util.Listeners

public class u0_2(@JvmField val target: Any?) : Listeners.Event, com.my.target.q0_2.b_2,
    ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        val host = target as ResultHost
        host.handleResult(PermissionReturnAction(host, result))
    }

    /**
     * The section must be a BannerSection or the cast throws.
     */
    override fun b(section: AdSection, context: AdContext) {
        (target as SectionHandler).onSection(section as BannerSection, context)
    }

    override fun invoke(listener: Any?) {
        val info = target as n_2
        (listener as l2_2.b_2).P(info)
    }
}
