/*
 * Checks a banner ad request that ends with no ad, under Robolectric. The test builds a banner
 * container holding a loading view and a frame with the layout's ids, starts the request with
 * initBanner and then load, and reads the loader's state while it runs. It then lets the main
 * looper finish the request. BannerAdController's loading, adLoader and listener are read and set
 * on the class itself, not on an instance.
 */
package app.ads.order

import admob.AdListenerAdapter
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import fenrato.locationtracker.familylocator.trackingapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The banner: its slot builds the ad order, asks the ads stand-in, and hides the banner when no ad comes. */
@RunWith(RobolectricTestRunner::class)
class BannerAdControllerTest {
    @Test
    fun theBannerSlotAsksTheAdsStandInAndShowsNothing() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val banner = FrameLayout(activity)
        val loadingView = View(activity).apply { id = R.id.bannerLoadAnim }
        val frame = FrameLayout(activity).apply { id = R.id.frameBanner }
        banner.addView(loadingView)
        banner.addView(frame)
        var shown: Boolean? = null
        // Records the last visibility the controller reports. It stays null if the controller
        // never reports.
        BannerAdController.visibilityListener = { shown = it }

        BannerAdController.initBanner(activity, banner)
        BannerAdController.load(activity)
        assertTrue(BannerAdController.loading)
        assertEquals(View.VISIBLE, loadingView.visibility)
        // The loader's primary handle must be an AdListenerAdapter, and its AdView carries the ad
        // unit id the order was built with.
        val adapter = BannerAdController.adLoader!!.primaryHandle as AdListenerAdapter
        assertEquals("/YOUR_NETWORK_CODE/YOUR_AD_UNIT", adapter.adView!!.adUnitId)

        // Runs every task queued on the main looper. The loading state only clears once these
        // tasks have run.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(BannerAdController.loading)
        assertNull(BannerAdController.adLoader)
        // With no ad to show, the whole banner container is hidden instead of leaving an empty
        // frame on screen.
        assertEquals(View.GONE, banner.visibility)
        assertEquals(false, shown)
        assertEquals(0, frame.childCount)
    }
}
