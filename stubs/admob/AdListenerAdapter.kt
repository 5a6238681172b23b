// Stand-in for the ad mediation SDK's Ad Manager banner adapter (the SDK is not served): it loads the request's ad
// unit through the Google Mobile Ads stand-in (com/google/android/gms/ads), which has no ads.
package admob

import adbase.AdBase
import adbase.AdHandle
import ads.AdRequestList
import android.app.Activity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import errors.AdError

class AdListenerAdapter : AdBase() {
    var adUnitId: String = ""
    var adView: AdView? = null

    override val description: String
        get() = "AdManagerBanner@" + AdHandle.formatId(adUnitId)

    override fun load(activity: Activity, request: AdRequestList, callback: Callback) {
        adUnitId = request.params.name
        val view = AdView(activity)
        view.adUnitId = adUnitId
        view.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                callback.onLoaded(view)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                callback.onFailed(AdError("$description: ${error.message}", error.code))
            }
        })
        adView = view
        view.loadAd(AdRequest.Builder().build())
    }

    override fun release(activity: Activity?) {
        adView?.destroy()
        adView = null
    }
}
