package fenrato.locationtracker.familylocator.trackingapp.service

import app.dao.AppPreferences
import app.tracker.MessageFlows
import app.tracker.OnlineStatusPrefs
import app.tracker.SessionCache
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import core.NotificationBuilder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import fenrato.locationtracker.familylocator.trackingapp.api.base.FcmMessage
import org.json.JSONObject
import services.MessagingServiceInjector
import strings.StringDecoder

/** Receives the pushes other phones send through the relay (app.tracker.FcmSender): each goes to MessageFlows for the
 *  lists that refresh on it; a refresh request makes this phone report its location. */
class MyFirebaseMessagingService : FirebaseMessagingService() {
    lateinit var sessionStore: SessionCache
    lateinit var notificationBuilder: NotificationBuilder

    override fun onCreate() {
        (ServiceComponentManager(this).generatedComponent() as MessagingServiceInjector).injectMessagingService(this)
        super.onCreate()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // The relay sends FcmMessage.toJson() as the push's data, so its keys are the data keys.
        val fcmMessage = FcmMessage().fromJson(JSONObject(message.data).toString())
        OnlineStatusPrefs.lastLocatorMessageTime = System.currentTimeMillis()
        MessageFlows.messages.tryEmit(fcmMessage)
        if (fcmMessage.event == StringDecoder.decode("", "")) {
            ForegroundService.start(this)
        }
    }

    override fun onNewToken(token: String) {
        AppPreferences.pushToken = token
    }
}
