/*
 * Adapter that handles a permission result for a PermissionActivity and also forwards a j2_2 field
 * to a listener. When permission is granted it clears the helper's requesting flag, logs an event
 * and finishes the activity.
 */
package com.google.android.exoplayer2

import java.util.ArrayList
import permissions.PermissionCallback
import fenrato.locationtracker.familylocator.trackingapp.activity.PermissionActivity
import strings.StringDecoder
import app.tracker.LogUtils
import util.Listeners

public class x_2(@JvmField val target: Any?) : Listeners.Event, PermissionCallback {
    override fun onPermissionsResult(granted: Boolean, grantedList: ArrayList<*>?, deniedList: ArrayList<*>?) {
        val activity = target as PermissionActivity
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        if (!granted) {
        } else {
            activity.permissionHelper().isRequesting = false
            LogUtils.logEvent(StringDecoder.decode("", ""))
            activity.finish()
        }
    }

    /**
     * Passes the target's f field to the listener's e0 callback.
     */
    override fun invoke(listener: Any?) {
        val info = target as j2_2
        (listener as l2_2.b_2).e0(info.f)
    }
}
