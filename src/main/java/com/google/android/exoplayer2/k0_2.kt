/*
 * Event adapter that casts its target to j2_2 and hands that object's m field to the listener's H
 * callback when invoked.
 */
package com.google.android.exoplayer2

import flows.GuidePermissionJob
import java.util.ArrayList
import permissions.PermissionCallback
import fenrato.locationtracker.familylocator.trackingapp.activity.NewUserGuideActivity
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm
import strings.StringDecoder
import util.Listeners

public class k0_2(@JvmField val target: Any?) : Listeners.Event, PermissionCallback {
    override fun invoke(listener: Any?) {
        val info = target as j2_2
        (listener as l2_2.b_2).H(info.m)
    }
}
