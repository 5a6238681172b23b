package network

import android.content.Context
import android.net.ConnectivityManager

/** Whether the phone has a network to reach a server through. */
object ConnectivityHelper {
    @Suppress("DEPRECATION")
    @JvmStatic
    fun isOffline(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected != true
    }
}
