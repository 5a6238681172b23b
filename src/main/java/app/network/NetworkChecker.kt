package app.network

import android.content.Context
import android.net.ConnectivityManager

object NetworkChecker {
    /** Whether the phone has a network connection now. */
    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
