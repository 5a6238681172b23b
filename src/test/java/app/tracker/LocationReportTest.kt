/*
 * Follows background location reporting from fix to server. signIn binds Bob to Alice on a local
 * BackendServer and makes the device Bob. fix builds GPS fixes at chosen seconds after one UTC
 * midnight, and reports reads back what the server stored for that day, as Alice sees it. One test
 * goes through the Android location service with battery state set. Others call the tracker's
 * onLocation directly to see which fixes pass its accuracy and speed checks, and the last checks
 * LocationTracker.bearing on three diagonal steps.
 */
package app.tracker

import backend.StandInServer
import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.BatteryManager
import android.os.Looper
import androidx.compose.animation.core.LocationStrings
import androidx.test.core.app.ApplicationProvider
import app.dao.AppPreferences
import app.di.AppComponent
import app.model.TrackPoint
import fenrato.locationtracker.familylocator.trackingapp.data.ActivityStatus
import fenrato.locationtracker.familylocator.trackingapp.MyApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Background reporting: fixes from the phone through the app's filters to the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LocationReportTest {
    private val app: MyApp = ApplicationProvider.getApplicationContext()
    private val component = app.generatedComponent() as AppComponent
    private val api = component.apiService()
    private val tracker = component.trackingCoordinatorProvider.get()
    /**
     * A UTC midnight (19676 × 86400), so fix times given in seconds after it stay on this day
     * while they are under 86400.
     */
    private val day = 1_700_006_400L
    private lateinit var locator: String
    private lateinit var located: String

    /**
     * Bob enters Alice's code, so Alice locates Bob. The device is then Bob, whose fixes get
     * reported.
     */
    private fun signIn() = runBlocking {
        val alice = api.registerUser("Alice", "phone-a", "token-a").data!!
        val bob = api.registerUser("Bob", "phone-b", "token-b").data!!
        api.bindPosition(bob.userid, "Bob", alice.invitecode, "")
        locator = alice.userid
        located = bob.userid
        AppPreferences.userId = bob.userid
    }

    /**
     * Builds a GPS fix at the fixed longitude 121.4737. time is in milliseconds, so second 3600 is
     * 01:00 UTC on day.
     */
    private fun fix(latitude: Double, accuracy: Float, second: Long) = Location(LocationManager.GPS_PROVIDER).apply {
        this.latitude = latitude
        longitude = 121.4737
        this.accuracy = accuracy
        time = (day + second) * 1000
    }

    /**
     * Reads Bob's stored records for day, as Alice sees them.
     */
    private fun reports() = runBlocking { api.listPositions(locator, located, 1, 10, "$day", "0", "en", "", false).data!! }

    @Test
    fun anAcceptedFixIsReportedWithTheBatteryAndListedForItsDay() {
        signIn()
        // Grants fine location so the tracker is allowed to read fixes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val battery = app.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        // A capacity of 80 while charging must come back as battery 80 and charge 1.
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80)
        shadowOf(battery).setIsCharging(true)

        // start() comes before the simulated fix so the tracker is already listening when the fix
        // arrives.
        tracker.start()
        val fix = fix(31.2304, 10f, 3600)
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(fix)
        // The fix is delivered through the main looper; idle() runs that delivery now.
        shadowOf(Looper.getMainLooper()).idle()

        val deadline = System.currentTimeMillis() + 10_000
        // The upload runs in the background, so the server is polled for up to 10 s. single()
        // below then fails if there are no reports or more than one.
        while (reports().isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        val report = reports().single()
        // The stored position is the fix as formatted by LocationStrings.formatLatLng.
        assertEquals(LocationStrings.formatLatLng(fix), report.longitude_latitude)
        assertEquals(listOf(80, 1), listOf(report.battery, report.charge))
        assertEquals(listOf("$day"), runBlocking { api.queryTimeline(locator, located, "0", "", false).data })
    }

    @Test
    fun aFixWithPoorAccuracyIsHeldBack() = runBlocking {
        signIn()
        // A fix with 100 m accuracy is refused at once: onLocation returns false, and nothing
        // reaches the server.
        assertFalse(tracker.onLocation(fix(31.2304, 100f, 3600)))
        assertTrue(reports().isEmpty())
    }

    @Test
    fun aFixAtAnImpossibleSpeedIsRefused() = runBlocking {
        signIn()
        // An accepted fix is stored before onLocation returns, since the count below is read with
        // no wait.
        assertTrue(tracker.onLocation(fix(31.2304, 10f, 3600)))
        // 0.0009° of latitude is about 100 m in 60 s, under 2 m/s.
        assertTrue(tracker.onLocation(fix(31.2313, 10f, 3660)))
        // About 110 km in a minute.
        assertFalse(tracker.onLocation(fix(32.2313, 10f, 3720)))
        // The third step works out to about 1850 m/s. It is refused, so only the first two fixes
        // are stored.
        assertEquals(2, reports().size)
    }

    @Test
    fun aHeadingSouthKeepsItsSouthernBearing() {
        // Only the coordinates matter to bearing; the activity status is UNKNOWN.
        fun point(latitude: Double, longitude: Double) =
            TrackPoint(Location(LocationManager.GPS_PROVIDER).apply { this.latitude = latitude; this.longitude = longitude }, ActivityStatus.UNKNOWN)
        val origin = point(31.23, 121.47)
        // 0.01° of latitude is about 1.11 km here, 0.01167° of longitude as far.
        assertEquals(135f, LocationTracker.bearing(origin, point(31.22, 121.48167)), 1f)
        assertEquals(225f, LocationTracker.bearing(origin, point(31.22, 121.45833)), 1f)
        assertEquals(315f, LocationTracker.bearing(origin, point(31.24, 121.45833)), 1f)
    }

    companion object {
        /**
         * One server serves the whole test class, on ApiUrls.primary's port, stopped after the
         * last test.
         */
        @ClassRule
        @JvmField
        val standIn = StandInServer()
        private val server get() = standIn.server
    }
}
