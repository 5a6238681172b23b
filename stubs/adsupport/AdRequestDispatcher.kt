// Stand-in for the ad mediation SDK's request dispatcher (the SDK is not served): a request whose label names no
// adapter class of this build cannot be loaded; it leaves the queue and its label goes to the dropped list.
package adsupport

import adbase.AdBase
import ads.AdRequestList
import android.content.Context

object AdRequestDispatcher {
    @JvmStatic
    fun dispatch(context: Context, requests: MutableList<AdRequestList>, order: String, dropped: MutableList<String>) {
        val iterator = requests.iterator()
        while (iterator.hasNext()) {
            val request = iterator.next()
            if (adapterClass(request.label) == null) {
                dropped.add(request.label)
                iterator.remove()
            }
        }
    }

    @JvmStatic
    fun adapterClass(label: String): Class<out AdBase>? = try {
        Class.forName(label).asSubclass(AdBase::class.java)
    } catch (e: ClassNotFoundException) {
        null
    } catch (e: ClassCastException) {
        null
    }
}
