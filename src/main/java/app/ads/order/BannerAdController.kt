/*
 * Drives one banner ad slot through state held in this object's fields. initBanner checks the
 * remote ads flag and connectivity, stores the activity, container, loading view and banner frame,
 * and then either shows an ad that is already loaded or hides the layout when no load is running.
 * The listener set at creation reacts to slot events: loading reveals container and spinner,
 * loaded calls showBanner with the stored activity and frame, and failure hides the container.
 * showBanner hands the result of show to updateVisibility, which toggles the container and tells
 * visibilityListener.
 */
package app.ads.order

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import app.dao.RemoteFlags
import strings.StringDecoder
import logging.Logger
import app.network.NetworkChecker
import fenrato.locationtracker.familylocator.trackingapp.R

object BannerAdController : AdSlot() {

    /**
     * Set only by the listener callbacks; initBanner reads it to decide whether to display at
     * once.
     */
    private var adLoaded = false
    private var bannerContainer: FrameLayout? = null
    private var loadingView: View? = null
    private var bannerFrame: FrameLayout? = null
    private var activity: Activity? = null
    /**
     * Receives false on a failed load, otherwise whatever updateVisibility is given.
     */
    var visibilityListener: Function1<Boolean, Unit>? = null

    private val bannerLogTag = StringDecoder.decode("", "")

    init {
        StringDecoder.decode("", "")
        listener = object : AdStateListener() {
            override fun onFailed(reason: String) {
                adLoaded = false
                Logger.forTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))

                // The loading view is a child of this container, so hiding the container hides it
                // too.
                bannerContainer?.visibility = View.GONE
                visibilityListener?.invoke(false)

                Logger.forTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", "") + reason)
            }

            override fun onLoaded() {
                adLoaded = true
                Logger.forTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
                // Until initBanner has stored an activity and a frame, this call returns at once
                // and only the flag remains set.
                showBanner(activity, bannerFrame)
            }

            override fun onLoading() {
                Logger.forTag(StringDecoder.decode("", ""))
                    .log(StringDecoder.decode("", "") + bannerContainer + StringDecoder.decode("", "") + loadingView)
                bannerContainer?.visibility = View.VISIBLE
                loadingView?.visibility = View.VISIBLE
                Logger.forTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))
            }
        }
    }

    // ================= VISIBILITY HELPER =================
    fun updateVisibility(visible: Boolean) {
        Logger.forTag(StringDecoder.decode("", "")).log(StringDecoder.decode("", ""))

        if (!visible) {
            // The loading view keeps its own visibility here and is hidden only on the visible
            // branch.
            bannerContainer?.visibility = View.GONE
        } else {
            bannerContainer?.visibility = View.VISIBLE
            loadingView?.visibility = View.GONE
        }

        visibilityListener?.invoke(visible)
    }

    // ================= BANNER INIT =================
    fun initBanner(activity: Activity, layout: FrameLayout) {
        StringDecoder.decode("", "")

        // When either check fails, fields stored by an earlier call are left as they were.
        if (!RemoteFlags.instance.isAdsEnabled() || !NetworkChecker.isConnected(activity)) {
            layout.visibility = View.GONE
            return
        }

        bannerContainer = layout
        this.activity = activity

        try {
            // Searches direct children only, giving null when no child has this id.
            loadingView = (0 until layout.childCount)
                .map { layout.getChildAt(it) }
                .firstOrNull { it.id == R.id.bannerLoadAnim }

            // Throws when no banner frame is present, keeping the previous frame
            bannerFrame = (0 until layout.childCount)
                .map { layout.getChildAt(it) }
                .firstOrNull { it.id == R.id.frameBanner } as FrameLayout

        } catch (e: Exception) {
            e.printStackTrace()
        }

        Logger.forTag(bannerLogTag)
            .log(StringDecoder.decode("", "") + adLoaded + StringDecoder.decode("", "") + isAvailable(activity))

        // With nothing loaded but a load in progress, the layout stays as it is so onLoading and
        // onLoaded can still update it.
        if (adLoaded && isAvailable(activity)) {
            bannerFrame?.let { showBanner(activity, it) }
        } else if (!loading) {
            layout.visibility = View.GONE
        }
    }

    // ================= SHOW BANNER =================
    fun showBanner(activity: Activity?, layout: FrameLayout?) {
        if (activity == null || layout == null) return

        try {
            layout.visibility = View.VISIBLE

            // The value returned by show decides whether the container stays visible.
            val visible = show(activity, layout)
            updateVisibility(visible)

        } catch (e: Exception) {
            e.printStackTrace()
            Logger.forTag(bannerLogTag).log(StringDecoder.decode("", "") + e.message)
        }
    }

}
