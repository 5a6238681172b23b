/*
 * Adapter that casts its single target to whatever type the called interface method needs. It can
 * forward player metadata to a listener, or react to an enabled flag. When the analytics connector
 * becomes available, it wires Crashlytics breadcrumb and event logging to it. That path first
 * registers a receiver under one origin and retries under a second if the first is refused. On
 * success it swaps in the live breadcrumb source and logger under the proxy's lock, replaying
 * handlers queued earlier.
 */
package com.google.android.exoplayer2

import analytics.AnalyticsProxy
import analytics.AnalyticsReceiver
import android.util.Log
import breadcrumbs.BreadcrumbHandler
import connector.AnalyticsConnection
import deferred.DeferredValue
import deferred.ValueProvider
import events.BlockingEventLogger
import events.BreadcrumbReceiver
import events.ConnectorEventLogger
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import permissions.PermissionCallback
import fenrato.locationtracker.familylocator.trackingapp.activity.PermissionActivity
import state.StateSource
import strings.StringDecoder
import util.Listeners

/**
 * The target is cast on every call, so a target of the wrong type fails with ClassCastException
 * only when that method runs.
 */
public class a0_2(@JvmField val target: Any?) : Listeners.Event, StateSource.Listener, DeferredValue.Handler,
    com.my.target.a1_2.a_2, PermissionCallback {
    override fun a(enabled: Boolean) {
        val owner = target as com.my.target.j_2
        if (!enabled) {
            owner.javaClass
        } else {
            (owner.c as com.my.target.f_2.a_2).a.javaClass
        }
    }

    /**
     * Passes the target, cast to m1_2, to the listener's S callback.
     */
    override fun invoke(listener: Any?) {
        val metadata = target as m1_2
        (listener as l2_2.b_2).S(metadata)
    }

    override fun onAnalyticsConnectorAvailable(provider: ValueProvider) {
        val proxy = target as AnalyticsProxy
        proxy.javaClass
        val logger = androidx.compose.foundation.h0_2.a
        logger.d("AnalyticsConnector now available.")
        val connection = provider.get() as AnalyticsConnection
        val eventLogger = ConnectorEventLogger(connection)
        val receiver = AnalyticsReceiver()
        // The code treats a null result as a refused registration under that origin.
        var registered = connection.registerListener("clx", receiver)
        if (registered == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null as Throwable?)
            }
            // Fall back to the legacy origin used by older analytics SDKs.
            registered = connection.registerListener("crash", receiver)
            if (registered != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null as Throwable?)
            }
        }
        if (registered != null) {
            logger.d("Registered Firebase Analytics listener.")
            val handler = BreadcrumbReceiver(0)
            // The blocking wrapper around the connector logger becomes the logger of both the
            // receiver and the proxy.
            val blockingLogger = BlockingEventLogger(eventLogger, TimeUnit.MILLISECONDS)
            // Locking on the proxy pairs with y_2.onListenerRegistered, so no handler can be
            // queued between the replay and the switch to the live source and then be missed.
            synchronized(proxy) {
                for (pending in proxy.pendingHandlers as ArrayList<BreadcrumbHandler>) {
                    handler.onListenerRegistered(pending)
                }
                receiver.breadcrumbReceiver = handler
                receiver.logger = blockingLogger
                proxy.breadcrumbSource = handler
                proxy.logger = blockingLogger
            }
        } else {
            // On failure the proxy keeps its earlier source and logger, so queued handlers stay
            // pending.
            logger.h("Could not register Firebase Analytics listener; a listener is already registered.", null as Throwable?)
        }
    }
}
