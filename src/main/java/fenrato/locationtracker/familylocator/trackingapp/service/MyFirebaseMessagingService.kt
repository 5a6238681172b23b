package fenrato.locationtracker.familylocator.trackingapp.service

import app.tracker.SessionCache
import com.google.firebase.messaging.FirebaseMessagingService
import core.NotificationBuilder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import services.MessagingServiceInjector

/** Receives pushes; injected as Hilt injects a service. What it does with a message comes with the push job. */
class MyFirebaseMessagingService : FirebaseMessagingService() {
    lateinit var sessionStore: SessionCache
    lateinit var notificationBuilder: NotificationBuilder

    override fun onCreate() {
        (ServiceComponentManager(this).generatedComponent() as MessagingServiceInjector).injectMessagingService(this)
        super.onCreate()
    }
}
