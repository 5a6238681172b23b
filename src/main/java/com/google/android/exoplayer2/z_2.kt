/*
 * Adapter that sends received bundles to the analytics proxy's logger and passes the target's i.d
 * value to a listener's J callback.
 */
package com.google.android.exoplayer2

import analytics.AnalyticsProxy
import android.os.Bundle
import events.BundleLogger
import java.util.ArrayList
import permissions.PermissionCallback
import fenrato.locationtracker.familylocator.trackingapp.activity.PermissionActivity
import strings.StringDecoder
import app.tracker.LogUtils
import util.Listeners

public class z_2(@JvmField val target: Any?) : Listeners.Event, BundleLogger, PermissionCallback {
    override fun onBundleReceived(bundle: Bundle?) {
        val proxy = target as AnalyticsProxy
        // The logger is read at call time, so bundles go to whichever logger a0_2 last installed.
        proxy.logger.onBundleReceived(bundle)
    }

    override fun invoke(listener: Any?) {
        val info = target as j2_2
        (listener as l2_2.b_2).J(info.i.d)
    }
}
