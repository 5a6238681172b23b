package fenrato.locationtracker.familylocator.trackingapp.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.tracker.SessionCache
import app.tracker.TrackingCoordinator
import app.tracker.TrackingManager
import core.NotificationBuilder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import services.ForegroundServiceInjector

/** The background-location service; injected as Hilt injects a service. Its work comes with the tracking job. */
class ForegroundService : Service() {
    lateinit var manager: TrackingManager
    lateinit var sessionStore: SessionCache
    lateinit var notifier: NotificationBuilder
    lateinit var tracker: TrackingCoordinator

    override fun onCreate() {
        (ServiceComponentManager(this).generatedComponent() as ForegroundServiceInjector).injectForegroundService(this)
        super.onCreate()
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
