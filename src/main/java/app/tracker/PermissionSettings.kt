package app.tracker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** What follows a user's answer the app cannot ask again. */
object PermissionSettings {
    /** A permission denied at once (the system no longer asks): the app's settings page, to grant it there. */
    fun onPermissionDenied(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        activity.startActivity(intent)
    }
}
