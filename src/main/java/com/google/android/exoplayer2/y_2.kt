package com.google.android.exoplayer2

import analytics.AnalyticsProxy
import breadcrumbs.BreadcrumbHandler
import breadcrumbs.BreadcrumbSource
import breadcrumbs.DisabledBreadcrumbSource
import java.util.ArrayList
import permissions.PermissionCallback
import fenrato.locationtracker.familylocator.trackingapp.activity.PermissionActivity
import strings.StringDecoder
import app.tracker.LogUtils
import util.Listeners

public class y_2(@JvmField val target: Any?) : Listeners.Event, BreadcrumbSource, PermissionCallback {
    override fun onListenerRegistered(handler: BreadcrumbHandler) {
        val proxy = target as AnalyticsProxy
        // The proxy's lock pairs with the swap in a0_2, so a handler is queued before the swap and
        // replayed, or arrives after it and reaches the live source.
        synchronized(proxy) {
            // Handlers are remembered while analytics is unavailable so they can be attached later.
            if (proxy.breadcrumbSource is DisabledBreadcrumbSource) {
                proxy.pendingHandlers.add(handler)
            }
            // The handler also reaches the current source, whether it is the disabled one or live.
            proxy.breadcrumbSource.onListenerRegistered(handler)
        }
    }

    override fun invoke(listener: Any?) {
        val info = target as j2_2
        (listener as l2_2.b_2).I(info.f)
    }
}
