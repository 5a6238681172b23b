/*
 * Tests MainVm and MapVm against the server of the class rule. Silent sign-up stores a new id and
 * invite code, and a changed push token is saved and triggers refresh pushes. The map's list of
 * people is fetched, and removing a person deletes the binding. MapVm is built by hand over an
 * in-memory database, MainVm comes from ViewModelFactory, and await polls a supplier every 20 ms
 * for 10 s, returning its first non-null value.
 */
package fenrato.locationtracker.familylocator.trackingapp.mvi

import backend.StandInServer
import android.os.Looper
import android.provider.Settings
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.dao.AppPreferences
import app.dao.DataRepository
import app.di.AppComponent
import app.di.RetainedComponentBuilder
import app.di.ViewModelFactory
import app.flows.MapItem
import app.flows.MainVmUserChangeHandler
import app.flows.MapRemoveItemLambda
import app.tracker.AvatarStyleProvider
import fcm.FirebaseTokens
import fenrato.locationtracker.familylocator.trackingapp.MyApp
import fenrato.locationtracker.familylocator.trackingapp.data.AppDatabase
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.MainVm
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.MapVm
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The main screen's jobs: silent registration (MainVm) and the map of the people I locate (MapVm). */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val app: MyApp = ApplicationProvider.getApplicationContext()
    private val component = app.generatedComponent() as AppComponent
    private val api = component.apiService()

    private fun <T> await(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // A null means not yet; callers map empty results to null with ifEmpty.
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("not reached in 10 s")
    }

    /** MapVm as its provider builds it, with the database the provider cannot open (its name is hidden) in memory. */
    private fun mapVm(): MapVm {
        val repository = DataRepository(Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build())
        return MapVm(SavedStateHandle(), component.geoHelperProvider.get(), AvatarStyleProvider(app, repository), repository, component.mapProvider.get()).apply {
            apiService = component.apiService()
            secondaryApiService = component.pushApiProvider.get()
            sessionStore = component.sessionCacheProvider.get()
        }
    }

    /** I (Alice) locate Bob, who entered my invite code and reported a position. */
    private fun aliceLocatesBob(): String = runBlocking {
        val alice = api.registerUser("Alice", "phone-a", "token-a").data!!
        val bob = api.registerUser("Bob", "phone-b", "token-b").data!!
        api.bindPosition(bob.userid, "Bob", alice.invitecode, "")
        // Bob reports one position whose start and end times are equal.
        api.reportPosition(bob.userid, "31.2304,121.4737", 80, 0, 1_700_000_000, 1_700_000_000)
        // Alice is the signed-in user the view models act for.
        AppPreferences.userId = alice.userid
        bob.userid
    }

    @Test
    fun aNewUserIsRegisteredSilentlyAndKeepsItsIdAndInviteCode() {
        AppPreferences.userId = ""
        AppPreferences.inviteCode = ""
        // This ANDROID_ID is stored as the device at registration, checked below.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "phone-c")
        val factory = ViewModelFactory(component, RetainedComponentBuilder(component).build(), SavedStateHandle())
        val vm = factory.mainVmFactory.get() as MainVm

        // start registers in the background; the wait ends once a non-empty user id is stored.
        vm.start()

        val userId = await { AppPreferences.userId.ifEmpty { null } }
        // The stored invite code finds the same user on the server.
        val me = runBlocking { api.queryUser(AppPreferences.inviteCode).data!! }
        assertEquals(userId, me.userid)
        assertEquals("phone-c", me.device)
        // A push token was also obtained.
        assertTrue(FirebaseTokens.getToken(app).result.isNotEmpty())
    }

    @Test
    fun aNewPushTokenIsKeptAndThePeopleILocateAreAskedToRefresh() {
        val me = runBlocking { api.registerUser("Dan", "phone-d", "token-d").data!! }
        val eve = runBlocking { api.registerUser("Eve", "phone-e", "token-e").data!! }
        runBlocking { api.bindPosition(eve.userid, "Eve", me.invitecode, "") }
        AppPreferences.userId = me.userid
        val vm = ViewModelFactory(component, RetainedComponentBuilder(component).build(), SavedStateHandle()).mainVmFactory.get() as MainVm

        // The handler is given the old token and called with the new one.
        MainVmUserChangeHandler("token-d", vm)("token-d2")

        // The token is kept, then the sync job asks the people I locate (Eve) to refresh.
        await { server.pushesFor("token-e").ifEmpty { null } }
        // Eve's one binding, to me, now carries my new token.
        assertEquals("token-d2", runBlocking { api.queryBinding(bindid = eve.userid, lang = "en").data!!.single().token })
    }

    @Test
    fun thePeopleILocateComeBackFromBindqueryAndStopAtTheirPinColour() {
        aliceLocatesBob()
        val vm = mapVm()
        var stop: Throwable? = null
        // The handler records an uncaught error instead of ending the test, so await can read it.
        Thread.currentThread().uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> stop = e }

        vm.queryBeLocatorList()

        // bindquery answers Bob; his pin colour is then looked up in the icon-colour table, whose SQL is hidden.
        val error = await { stop }
        assertTrue(error is IllegalArgumentException)
        // The stack frame places the failure in findByKey of LocatorIconColorDaoImpl; the list
        // stays null because the failure comes before it is set.
        assertEquals("findByKey", error.stackTrace.first { it.className == "app.dao.LocatorIconColorDaoImpl" }.methodName)
        assertNull(vm.stateFlow.value.beLocatorList)
    }

    @Test
    fun removingAPersonEndsMyLocatingThemOnTheServer() {
        val bob = aliceLocatesBob()
        val vm = mapVm()
        val person = runBlocking { api.queryBinding(AppPreferences.userId, lang = "en").data!!.single() }
        assertEquals(bob, person.userid)

        // Behind the request, forgetting the pin colour stops at the icon-colour table's hidden SQL.
        assertThrows(IllegalArgumentException::class.java) { runBlocking { MapRemoveItemLambda(vm, MapItem(person))() } }

        // The server binding is gone even though the call threw after the request.
        assertTrue(runBlocking { api.queryBinding(AppPreferences.userId, lang = "en").data!!.isEmpty() })
    }

    companion object {
        @ClassRule
        @JvmField
        val standIn = StandInServer()
        /**
         * One server runs for all tests of the class, and server reads it.
         */
        private val server get() = standIn.server
    }
}
