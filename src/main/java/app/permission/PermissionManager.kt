package app.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import analytics.AnalyticsTracker

/** What the app has been granted. */
class PermissionManager(private val context: Context) {
    /** Whether the fine or the coarse location is granted. */
    fun hasLocationPermission() =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    companion object {
        fun getInstance() = PermissionManager(AnalyticsTracker.appContext())
    }
}
