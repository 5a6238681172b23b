// Stand-in for the ad mediation SDK's helpers of the ad order (the SDK is not served). The order is a JSON array of
// source keys, a unit id after the source's prefix.
package adsupport

import ads.AdRequestList
import android.content.Context
import org.json.JSONArray

object AdOrderKeys {
    /** Whether the source [key] of a configured order can be served: an adapter of this build bears it. */
    @JvmStatic
    fun canServe(context: Context, group: String, key: String): Boolean = AdRequestDispatcher.adapterClass(key) != null

    /** The ad unit id that a source key carries after its prefix. */
    @JvmStatic
    fun unitId(unitId: String): String = unitId.trim()

    /** Adds to [list] the keys of [order] that start with [prefix]. */
    @JvmStatic
    fun addKeysWithPrefix(order: String, prefix: String, list: JSONArray) {
        val keys = JSONArray(order)
        for (i in 0 until keys.length()) {
            if (keys.getString(i).startsWith(prefix)) list.put(keys.getString(i))
        }
    }

    /** Puts [requests] in the order of their keys in [order]; a request whose key is not there goes first. */
    @JvmStatic
    fun sortByOrder(order: String, requests: MutableList<AdRequestList>) {
        val keys = if (order.isEmpty()) JSONArray() else JSONArray(order)
        val rank = (0 until keys.length()).associateBy { keys.getString(it) }
        requests.sortBy { rank[it.order] ?: -1 }
    }
}
