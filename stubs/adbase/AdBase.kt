// Stand-in for the ad mediation SDK's adapter base (the SDK is not served): an adapter loads one request's ad and
// says how it went; one that cannot load a banner says so.
package adbase

import ads.AdRequestList
import android.app.Activity
import android.view.View
import errors.AdError

abstract class AdBase {
    abstract val description: String

    interface Callback {
        fun onLoaded(adView: View)

        fun onFailed(error: AdError)
    }

    open fun load(activity: Activity, request: AdRequestList, callback: Callback) {
        callback.onFailed(AdError("$description: no banner from this adapter", AdHandle.ERROR_NO_FILL))
    }

    open fun release(activity: Activity?) {
    }
}
