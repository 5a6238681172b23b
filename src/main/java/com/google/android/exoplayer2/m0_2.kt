/*
 * Event adapter that casts its target to j2_2 and passes that object's n field to the listener's
 * j0 callback.
 */
package com.google.android.exoplayer2

import java.util.ArrayList
import permissions.PermissionCallback
import fenrato.locationtracker.familylocator.trackingapp.activity.NewUserGuideActivity
import strings.StringDecoder
import util.Listeners

public class m0_2(@JvmField val target: Any?) : Listeners.Event, PermissionCallback {
    override fun invoke(listener: Any?) {
        val info = target as j2_2
        (listener as l2_2.b_2).j0(info.n)
    }
}
