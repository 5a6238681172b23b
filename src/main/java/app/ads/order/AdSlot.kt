/*
 * Manages one ad slot's lifecycle. load fills a request queue through AdOrderBuilder and starts an
 * AdLoaderSession. AdLoadCallback then stores the view and timestamps. isAvailable checks that the
 * ad is still fresh, show moves the view into a container, and release tears the session down. The
 * loading flag and both timestamps are shared with AdLoadCallback, which updates them from ad
 * events.
 */
package app.ads.order

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import adsupport.AnalyticsTracker
import config.ConfigUtils
import app.dao.RemoteFlags
import com.google.ads.ADRequestList
import logging.Logger
import strings.StringDecoder
import app.network.NetworkChecker
import loader.AdLoaderSession

open class AdSlot {
    var adView: View? = null
    var adLoader: AdLoaderSession? = null
    var listener: AdStateListener? = null
    var loading = false
    var rendered = false
    var loadTimeMillis: Long = 0
    var shownTimeMillis: Long = 0

    /**
     * Releases the primary handle, and the secondary one only if it is a different object, so a
     * shared handle is not released twice. Then it clears the loader references. loadTimeMillis
     * and loading are left unchanged.
     */
    fun release(activity: Activity?) {
        if (adLoader != null) {
            Logger.forTag(Companion.logTag).info(StringDecoder.decode("", "") )
            val copy = adLoader
            if (copy != null) {
                val holder1 = copy.primaryHandle
                if (holder1 != null) {
                    holder1.release(activity)
                }
                val holder2 = copy.secondaryHandle
                if (holder2 != null && copy.primaryHandle != holder2) {
                    holder2.release(activity)
                }
                copy.loader = null
                copy.holder = null
            }
            adLoader = null
            adView = null
            shownTimeMillis = 0L
        }
    }

    /**
     * Fresh means: not loading, a session exists, the ad was shown within the expiry, and a view
     * is present. The expiry comes from config, defaulting to 1,800,000 ms (30 minutes). A stale
     * slot is released as a side effect.
     */
    fun isAvailable(activity: Activity): Boolean {
        if (loading) {
            return false
        }
        val now = System.currentTimeMillis()
        AnalyticsTracker.refresh()
        val expTimeConfig = StringDecoder.decode("", "")
        val expTime: Long = try {
            ConfigUtils
                .getString(expTimeConfig, "1800000")
                .toLong()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            1800000L
        }
        if (adLoader == null) {
            return false
        }
        // Example: shown at t=0 and checked at t=1,900,000 ms with the default expiry, elapsed
        // exceeds 1,800,000, so the slot is released.
        val elapsed = now - shownTimeMillis
        if (elapsed > expTime) {
            release(activity)
            return false
        }
        return adView != null
    }

    /**
     * Synchronized, so two concurrent loads cannot both pass the adLoader check and start two
     * sessions.
     */
    @Synchronized
    fun load(activity: Activity) {
        if (!RemoteFlags.instance.isAdsEnabled()) return
        StringDecoder.decode("", "")
        if (!NetworkChecker.isConnected(activity)) {
            Logger.forTag(Companion.logTag).info(StringDecoder.decode("", ""))
            return
        }


        if (isAvailable(activity)) {
            Logger.forTag(Companion.logTag).info(StringDecoder.decode("", ""))
            return
        }
        val elapsed = System.currentTimeMillis() - loadTimeMillis
        val expTimeConfig = StringDecoder.decode("", "")
        val expTime: Long = try {
            ConfigUtils
                .getString(expTimeConfig, "1800000")
                .toLong()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            1800000L
        }
        // Drops a session whose load started longer ago than the expiry, so a new load can begin.
        // A loadTimeMillis of 0 means no load has started yet.
        if (loadTimeMillis != 0L && elapsed > expTime) {
            release(activity)
        }
        if (adLoader != null) {
            Logger.forTag(Companion.logTag).info(StringDecoder.decode("", ""))
            return
        }
        if (listener != null) {
            listener?.onLoading()
        }
        val mgr: ADRequestList = ADRequestList(
            AdLoadCallback(this, activity),
        )
        // The queue is filled before the session loads it. AdLoadCallback keeps this slot so it
        // can report results back.
        val loader = AdLoaderSession()
        AdOrderBuilder.buildAdQueue(activity, mgr)
        loader.load(activity, mgr)
        adLoader = loader
        loadTimeMillis = System.currentTimeMillis()
        loading = true
        Logger.forTag(Companion.logTag).info(StringDecoder.decode("", ""))
    }

    /**
     * Detaches the view from any earlier parent before adding it, because a View can have only one
     * parent. Returns true only when the view was added.
     */
    fun show(activity: Activity?, container: ViewGroup): Boolean {
        if (!RemoteFlags.instance.isAdsEnabled()) return false
        if (activity == null) {
            return false
        }
        try {
            if (adView != null) {
                if (!rendered) {
                    System.currentTimeMillis()
                }
                rendered = true
                container.removeAllViews()
                val target = adView
                if (target != null) {
                    val parent = target.parent
                    if (parent is ViewGroup) {
                        parent.removeAllViews()
                    }
                }
                container.addView(adView)
                return true
            }
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
        return false
    }

    companion object {
        val logTag: String = StringDecoder.decode("", "")
    }
}
