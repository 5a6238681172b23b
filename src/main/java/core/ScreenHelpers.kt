package core

import android.app.Activity
import android.app.Application
import android.app.Notification
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.tracker.GeoHelper
import app.tracker.SessionCache
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import fenrato.locationtracker.familylocator.trackingapp.R
import fenrato.locationtracker.familylocator.trackingapp.compose.util.UtilHelper
import strings.StringDecoder

// The screen helpers that app.di's activity, fragment and service components create, each with what it is built
// from. Their members come with the jobs that call them.

class PhotoHelper(val activity: Activity, val helper: UtilHelper)

class Settings(val application: Application)

class ShareHelper(val activity: Activity)

/** A screen's permission helper: whether a request is under way, and whether it was refused (the screen then shows so). */
class ShareSheetHelper(val activity: Activity) {
    var isRequesting = false

    var denied by mutableStateOf(false)
        private set

    fun showDenied() {
        denied = true
    }
}

class MapPresenter(val application: Application, val sessionCache: SessionCache, val addressComponent: GeoHelper)

class NotificationBuilder(val application: Application) {
    /** The location service's ongoing notification, on its channel (created here the first time). */
    fun buildForegroundNotification(): Notification {
        val channelId = StringDecoder.decode("", "")
        NotificationManagerCompat.from(application).createNotificationChannel(
            NotificationChannelCompat.Builder(channelId, NotificationManagerCompat.IMPORTANCE_LOW)
                .setName(application.getString(R.string.app_name))
                .build()
        )
        return NotificationCompat.Builder(application, channelId)
            .setSmallIcon(android.R.drawable.ic_menu_mylocation)
            .setContentTitle(application.getString(R.string.app_name))
            .setOngoing(true)
            .build()
    }
}
