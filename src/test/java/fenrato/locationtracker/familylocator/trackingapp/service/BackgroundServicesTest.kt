package fenrato.locationtracker.familylocator.trackingapp.service

import backend.StandInServer
import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.dao.AppPreferences
import app.di.AppComponent
import app.tracker.OnlineStatusPrefs
import com.google.firebase.messaging.RemoteMessage
import fenrato.locationtracker.familylocator.trackingapp.MyApp
import fenrato.locationtracker.familylocator.trackingapp.api.base.FcmMessage
import httpcache.ApiUrls
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** The location service and the messaging service: a refresh push from a locator makes this phone report. */
@RunWith(RobolectricTestRunner::class)
class BackgroundServicesTest {
    private val app: MyApp = ApplicationProvider.getApplicationContext()
    private val component = app.generatedComponent() as AppComponent
    private val api = component.apiService()
    private val locationManager = app.getSystemService(LocationManager::class.java)

    @Test
    fun aReceivedRefreshPushLeadsToAReport() {
        val day = 1_700_006_400L
        val (locator, located) = runBlocking {
            val alice = api.registerUser("Alice", "phone-a", "token-a").data!!
            val bob = api.registerUser("Bob", "phone-b", "token-b").data!!
            api.bindPosition(bob.userid, "Bob", alice.invitecode, "")
            alice.userid to bob.userid
        }
        AppPreferences.userId = located
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

        // The locator's phone sends its push through the relay; the relay hands it to this phone's messaging service.
        runBlocking { component.sharingProvider.get().sendFcmMessage("token-b", FcmMessage(), null) }
        // The relay's receive endpoint removes the token's queue as it returns it, so each push
        // can be read only once.
        val pushed = JSONObject(URL(ApiUrls.secondary + "gapi/receive?token=token-b").readText()).getJSONArray("data")
        val data = JSONObject(pushed.getString(0)).let { json -> json.keys().asSequence().associateWith { json.getString(it) } }
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("token-b").setData(data).build())
        assertTrue(System.currentTimeMillis() - OnlineStatusPrefs.lastLocatorMessageTime < 60_000)

        // nextStartedService pops the oldest start request, which the push handling must have
        // made.
        val started = shadowOf(app).nextStartedService
        assertEquals(ForegroundService::class.java.name, started.component!!.className)
        Robolectric.buildService(ForegroundService::class.java, started).create().startCommand(0, 1)
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 31.2304
            longitude = 121.4737
            accuracy = 10f
            time = (day + 3600) * 1000
        })
        // Delivers the location callback queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle()

        val reports = { runBlocking { api.listPositions(locator, located, 1, 10, "$day", "0", "en", "", false).data!! } }
        // The report is sent asynchronously, so the listing is polled every 50 ms for up to ten
        // seconds before the single-report check.
        val deadline = System.currentTimeMillis() + 10_000
        while (reports().isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertEquals(1, reports().size)
    }

    @Test
    fun theStartedLocationServiceIsInTheForegroundAndTracks() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val service = Robolectric.buildService(ForegroundService::class.java).create().startCommand(0, 1).get()

        assertEquals(ForegroundService.NOTIFICATION_ID, shadowOf(service).lastForegroundNotificationId)
        assertEquals(app.getString(fenrato.locationtracker.familylocator.trackingapp.R.string.app_name),
            shadowOf(service).lastForegroundNotification.extras.getString("android.title"))
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isNotEmpty())
    }

    companion object {
        @ClassRule
        @JvmField
        val standIn = StandInServer()
        private val server get() = standIn.server
    }
}
