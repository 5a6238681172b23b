// Stand-in for the ad mediation SDK's listener of one load (the SDK is not served).
package listener

import ads.AdInfo
import android.app.Activity
import android.content.Context
import android.view.View
import errors.AdError

interface AdEventListener {
    fun onAdShown(activity: Activity, adView: View, info: AdInfo?)

    fun onAdImpression(activity: Context, adInfo: AdInfo?)

    fun onAdClosed()

    fun onAdFailed(error: AdError?)
}
