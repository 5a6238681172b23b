/*
 * Connects ad-network events to the owning AdSlot. When an ad is shown, it stores the view and
 * timestamps, clears the loading flag and notifies the slot's listener. When loading fails, it
 * releases the slot's loader, reports the error text and clears the loading flag.
 */
package app.ads.order

import android.app.Activity
import android.content.Context
import android.view.View
import ads.AdInfo
import errors.AdError
import strings.StringDecoder
import logging.Logger
import listener.AdEventListener

class AdLoadCallback(
    slot: AdSlot,
    val hostActivity: Activity,
) : AdEventListener {
    val adHolder: AdSlot = slot

    override fun onAdShown(activity: Activity, adView: View, info: AdInfo?) {
        StringDecoder.decode("", "")
        // Both stamps are set together, so the expiry checks in AdSlot.load and isAvailable
        // measure from the moment the view arrived.
        adHolder.loadTimeMillis = System.currentTimeMillis()
        adHolder.shownTimeMillis = System.currentTimeMillis()
        Logger.forTag(StringDecoder.decode("", "")).info(StringDecoder.decode("", "") + adHolder.shownTimeMillis)
        adHolder.adView = adView
        adHolder.listener?.onLoaded()
        adHolder.loading = false
    }

    override fun onAdImpression(activity: Context, adInfo: AdInfo?) {
        StringDecoder.decode("", "")
        adHolder.listener
    }

    override fun onAdClosed() {
    }

    override fun onAdFailed(error: AdError?) {
        StringDecoder.decode("", "")
        adHolder.release(hostActivity)
        adHolder.listener?.onFailed(error.toString())
        adHolder.loading = false
    }
}
