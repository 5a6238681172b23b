/*
 * Runs location tracking as a foreground service of the location type. Every start request,
 * whether it comes from ForegroundService.start, the alarm receiver, the backup job or a push,
 * brings the service to the foreground with its notification, starts the tracking coordinator and
 * schedules the next wake-up. Destroying the service stops the coordinator. Its four collaborators
 * are injected in onCreate, before onStartCommand can use them.
 */
package fenrato.locationtracker.familylocator.trackingapp.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.IBinder
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import app.tracker.SessionCache
import app.tracker.TrackingCoordinator
import app.tracker.TrackingManager
import core.NotificationBuilder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import services.ForegroundServiceInjector

/** The background-location service: in the foreground with its notification, it keeps the tracking chain running
 *  and sets the next wake-up (TrackingScheduler's alarm to MyReceiver and job to CheckJobService, which start it again). */
class ForegroundService : Service() {
    lateinit var manager: TrackingManager
    lateinit var sessionStore: SessionCache
    lateinit var notifier: NotificationBuilder
    lateinit var tracker: TrackingCoordinator

    /**
     * Injection must come first, because onStartCommand reads notifier, tracker and manager, and
     * reading a lateinit field before it is set throws.
     */
    override fun onCreate() {
        (ServiceComponentManager(this).generatedComponent() as ForegroundServiceInjector).injectForegroundService(this)
        super.onCreate()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // This runs before any other work: a service started with startForegroundService must call
        // startForeground soon afterwards, or the system stops it.
        ServiceCompat.startForeground(
            this, NOTIFICATION_ID, notifier.buildForegroundNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
        )
        tracker.start()
        manager.scheduleNext()
        // START_STICKY asks the system to recreate the service after it is killed; onStartCommand
        // then runs again with a null intent, which this code never reads.
        return START_STICKY
    }

    override fun onDestroy() {
        tracker.stop()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        const val NOTIFICATION_ID = 1

        fun start(context: Context) =
            ContextCompat.startForegroundService(context, Intent(context, ForegroundService::class.java))
    }
}
