package fenrato.locationtracker.familylocator.trackingapp.activity

import analytics.Analytics
import com.permissionx.guolindev.callback.RequestCallback
import strings.StringDecoder

// PermissionActivity's answers to its permission requests (moved here from the merged classes
// com.google.android.exoplayer2.y_2, z_2 and a0_2, which stay out of the build).

/** The answer to the request for location and background location (Android 10 and later). */
class BackgroundLocationResult(@JvmField val target: Any?) : RequestCallback {
    override fun onResult(granted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        val activity = target as PermissionActivity
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        if (!granted) {
            activity.permissionHelper().showDenied()
        } else {
            Analytics.log(StringDecoder.decode("", ""))
            activity.permissionHelper().isRequesting = false
            activity.finish()
        }
    }
}

/** The answer to the request for location (before Android 10). */
class LocationResult(@JvmField val target: Any?) : RequestCallback {
    override fun onResult(granted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        val activity = target as PermissionActivity
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        if (!granted) {
            activity.permissionHelper().showDenied()
        } else {
            Analytics.log(StringDecoder.decode("", ""))
            activity.permissionHelper().isRequesting = false
            activity.finish()
        }
    }
}

/** The answer when location is asked for again. */
class LocationRetryResult(@JvmField val target: Any?) : RequestCallback {
    override fun onResult(granted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        val activity = target as PermissionActivity
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        if (!granted) {
            activity.permissionHelper().showDenied()
        } else {
            activity.permissionHelper().isRequesting = false
            activity.finish()
        }
    }
}
