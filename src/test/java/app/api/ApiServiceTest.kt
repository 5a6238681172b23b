/*
 * Exercises the app's Retrofit API client, taken from the app's generated component, against a
 * local BackendServer. The tests register users, bind one user to another's invite code, and read
 * back bindings, push tokens, reported positions by day and the pushes the server relayed. The
 * last test points the same client at a path the server answers with 404. It checks that
 * RequestFlows both reports and rethrows the error.
 */
package app.api

import backend.StandInServer
import androidx.compose.animation.core.RequestFlows
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.tracker.FcmSender
import app.tracker.LogFileManager
import fenrato.locationtracker.familylocator.trackingapp.MyApp
import fenrato.locationtracker.familylocator.trackingapp.api.base.FcmMessage
import flows.Requester
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

/** The app's API client, as its graph builds it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ApiServiceTest {
    /**
     * Each test instance reads the API client from the app's generated component. The server, by
     * contrast, lives for the whole class.
     */
    private val app: MyApp = ApplicationProvider.getApplicationContext()
    private val component = app.generatedComponent() as AppComponent
    private val api = component.apiService()

    @Test
    fun enteringAnInviteCodeLetsItsOwnerLocateYou() = runBlocking {
        val alice = api.registerUser("Alice", "phone-a", "token-a").data!!
        val bob = api.registerUser("Bob", "phone-b", "token-b").data!!

        // Bob enters Alice's invite code. The first argument is the user to be located, and the
        // code names the user who locates.
        val bind = api.bindPosition(bob.userid, "Bob", alice.invitecode, "")
        assertTrue(bind.isValid())

        // queryBinding is read both ways. By userid it lists the people that user locates; by
        // bindid it lists the people who locate that user.
        val located = api.queryBinding(userid = alice.userid, lang = "en").data!!
        assertEquals(listOf(bob.userid), located.map { it.userid })
        val locators = api.queryBinding(bindid = bob.userid, lang = "en").data!!
        assertEquals(listOf(alice.userid), locators.map { it.userid })
        // The tokens returned for Alice belong to the people she locates, here Bob's push token.
        assertEquals(listOf("token-b"), api.queryUserToken(userid = alice.userid).data!!.map { it.token })

        assertFalse("one's own code is refused", api.bindPosition(alice.userid, "Alice", alice.invitecode, "").isValid())
        // A code that no registered user holds.
        assertFalse("an unknown code is refused", api.bindPosition(bob.userid, "Bob", "ZZZZZZZZ", "").isValid())
    }

    @Test
    fun reportedPositionsAreReadBackByDay() = runBlocking {
        val alice = api.registerUser("Alice", "phone-a", "token-a").data!!
        val bob = api.registerUser("Bob", "phone-b", "token-b").data!!
        api.bindPosition(bob.userid, "Bob", alice.invitecode, "")

        // Two stays on one UTC day, one on the day before.
        val day = 1_700_006_400L
        // day is a UTC midnight: 1_700_006_400 / 86400 = 19676 exactly. So day + 3600 and day +
        // 7200 fall at 01:00 and 02:00, and day - 3600 falls at 23:00 the day before. After the
        // position come the battery (80), a charging flag (0 or 1), then the start and end second
        // of the stay.
        api.reportPosition(bob.userid, "31.2304,121.4737", 80, 0, day + 3600, day + 4200)
        api.reportPosition(bob.userid, "31.2400,121.5000", 75, 1, day + 7200, day + 7800)
        api.reportPosition(bob.userid, "31.1000,121.3000", 90, 0, day - 3600, day - 3000)

        // Days come back as decimal strings of their midnight second, newest first.
        val days = api.queryTimeline(alice.userid, bob.userid, "0", "", false).data!!
        assertEquals(listOf("$day", "${day - 86400}"), days)
        // Passing days[0] lists only that day's records, newest first. Each record is keyed by the
        // start second of its stay, and the record from the day before is left out.
        val records = api.listPositions(alice.userid, bob.userid, 1, 10, days[0], "0", "en", "", false).data!!
        assertEquals(listOf(day + 7200, day + 3600), records.map { it.timeline })
        assertEquals("31.2400,121.5000", records[0].longitude_latitude)

        val stranger = api.registerUser("Carol", "phone-c", "token-c").data!!
        // Carol is bound to no one, so she is refused.
        assertFalse("only a locator reads the history", api.queryTimeline(stranger.userid, bob.userid, "0", "", false).isValid())
    }

    @Test
    fun aPushReachesTheRelayForItsToken() = runBlocking {
        var sent: Boolean? = null
        // The push goes through DataSource with the graph's push client. sent is checked right
        // after the call, so the callback has run by the time sendFcmMessage returns.
        FcmSender(DataSource(api, component.pushApiProvider.get()), LogFileManager(app))
            .sendFcmMessage("token-x", FcmMessage("refresh", "100001", "100002")) { sent = it }
        assertEquals(true, sent)
        // The server keeps pushes per device token, and exactly one reached token-x.
        assertEquals(1, server.pushesFor("token-x").size)
    }

    @Test
    fun aRequestAnsweredWithAnHttpErrorFailsAndIsReported() {
        // The stand-in answers its files/ folder with HTTP 404 for a name it does not hold.
        val wrongServer = component.restClientProvider.get().newBuilder().baseUrl(server.url() + "files/").build().create(ApiService::class.java)
        // Collects whatever RequestFlows reports through the Requester.
        val reported = mutableListOf<Throwable>()
        val requester = object : Requester {
            override fun api() = wrongServer
            override fun reportError(tag: String, error: Throwable) { reported += error }
        }

        // Every path of the rebuilt client resolves under files/, so queryUser meets the 404
        // there. Collecting the flow rethrows that error, and runCatching catches it so both the
        // thrown and the reported error can be checked.
        val failure = runCatching { runBlocking { RequestFlows.request(requester, "", false) { api, _ -> api.queryUser("ABCDEFGH") }.toList() } }.exceptionOrNull()

        assertEquals(404, (failure as HttpException).code())
        // single() fails on zero entries or on several, so the error was reported exactly once as
        // well as thrown.
        assertEquals(404, (reported.single() as HttpException).code())
    }

    companion object {
        /**
         * One server serves the whole test class. It is started on ApiUrls.primary's port before
         * the first test and stopped after the last.
         */
        @ClassRule
        @JvmField
        val standIn = StandInServer()
        private val server get() = standIn.server
    }
}
