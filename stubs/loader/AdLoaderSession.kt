// Stand-in for the ad mediation SDK's load session (the SDK is not served): it tries the queued requests in order,
// each through the adapter its label names, until one has an ad; the queue's listener hears the ad or the failure.
package loader

import adbase.AdBase
import ads.AdInfo
import ads.AdOrder
import adsupport.AdRequestDispatcher
import android.app.Activity
import android.view.View
import com.google.ads.ADRequestList
import errors.AdError

class AdLoaderSession {
    /** The adapter of the request being tried (or that has the ad), and the one tried before it. */
    var primaryHandle: AdBase? = null
    var secondaryHandle: AdBase? = null
    var loader: ADRequestList? = null
    var holder: Activity? = null

    fun load(activity: Activity, requests: ADRequestList) {
        loader = requests
        holder = activity
        loadFrom(0)
    }

    private fun loadFrom(index: Int) {
        val requests = loader ?: return
        val activity = holder ?: return
        if (index >= requests.size) {
            requests.listener.onAdFailed(AdError("no ad from ${requests.size} requests", 3))
            return
        }
        val request = requests[index]
        val adapter = AdRequestDispatcher.adapterClass(request.label)!!.getDeclaredConstructor().newInstance()
        secondaryHandle?.release(activity)
        secondaryHandle = primaryHandle
        primaryHandle = adapter
        adapter.load(activity, request, object : AdBase.Callback {
            override fun onLoaded(adView: View) {
                val info = AdInfo(adapter.description, "banner", request.params.name, AdOrder(index, requests.size, request.order))
                requests.listener.onAdShown(activity, adView, info)
            }

            override fun onFailed(error: AdError) {
                if (loader === requests) loadFrom(index + 1)
            }
        })
    }
}
