/*
 * Drives the screens for the people who locate me against the server held by the class rule. One
 * test types a friend's invite code into EnterCodeActivity and checks that the server binds the
 * two users, shows my earlier location and pushes to the friend. The other renames, hides and
 * disconnects locators through BeLocatedVm and checks both the server's answer and the view
 * model's list. The view model is built by hand over an in-memory Room database and given the
 * component's API services, and waitFor pumps the main looper until asynchronous work lands.
 */
package fenrato.locationtracker.familylocator.trackingapp.activity

import backend.StandInServer
import android.Manifest
import android.content.DialogInterface
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.lifecycle.viewModelScope
import app.dao.AppPreferences
import app.dao.DataRepository
import app.di.AppComponent
import app.state.UiState
import app.tracker.AvatarStyleProvider
import core.NotificationBuilder
import entercode.TrackedUsers
import fenrato.locationtracker.familylocator.trackingapp.MyApp
import fenrato.locationtracker.familylocator.trackingapp.R
import fenrato.locationtracker.familylocator.trackingapp.api.beans.UserInfo
import fenrato.locationtracker.familylocator.trackingapp.data.AppDatabase
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.BeLocatedVm
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Who locates me: entering a friend's code binds me to them; renaming, hiding and disconnecting them. */
@RunWith(RobolectricTestRunner::class)
class BeLocatedTest {
    private val app: MyApp = ApplicationProvider.getApplicationContext()
    private val component = app.generatedComponent() as AppComponent
    private val api = component.apiService()

    /** BeLocatedVm with the arguments of ViewModelFactory's provider 0, over an in-memory database (its name is blank). */
    private fun viewModel(): BeLocatedVm {
        // allowMainThreadQueries lets Room run on the test thread, where the looper is idled by
        // hand.
        val database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        val repository = DataRepository(database)
        return BeLocatedVm(
            SavedStateHandle(), NotificationBuilder(app), AvatarStyleProvider(app, repository), component.remoteRepository(),
            repository, component.alertProvider.get(), component.sharingProvider.get(), component.utilHelperProvider.get()
        ).apply {
            // The two API services and the session store are set as properties after construction,
            // not passed to the constructor.
            apiService = component.apiService()
            secondaryApiService = component.pushApiProvider.get()
            sessionStore = component.sessionCacheProvider.get()
        }
    }

    private fun waitFor(condition: () -> Boolean) {
        // Gives up after 10 s: each turn fails once the deadline has passed, otherwise runs queued
        // main-thread work and sleeps 20 ms so background work can advance.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Lists the users whose codes userId entered, with the name and display flag as userId sees
     * them; !! fails the test on null data.
     */
    private fun locators(userId: String) = runBlocking { api.queryBinding(bindid = userId, lang = "en").data!! }

    @Test
    fun aFriendsCodeTypedInBindsMeToThemAndTheySeeMyLocation() {
        val alice = runBlocking { api.registerUser("Alice", "phone-a", "token-alice").data!! }
        val bob = runBlocking { api.registerUser("Bob", "phone-b", "token-bob").data!! }
        // A fix the tracking chain accepted before I was signed in: it is reported once I am bound.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 31.2304; longitude = 121.4737; accuracy = 10f; time = System.currentTimeMillis()
        }
        // Bob's id and name are set only after the fix, so the fix arrives while signed out; the
        // server later shows Bob under these values.
        AppPreferences.userId = ""
        runBlocking { component.trackingCoordinatorProvider.get().onLocation(fix) }
        AppPreferences.userId = bob.userid
        AppPreferences.userName = "Bob"

        // Hilt finds no view model by its blank key: the screen's store is given the provider's view model first.
        val controller = Robolectric.buildActivity(EnterCodeActivity::class.java)
        val vm = viewModel()
        ViewModelProvider(controller.get().viewModelStore, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) = vm as T
        })[BeLocatedVm::class.java]
        // setup runs create, start and resume, and the activity finds its view model already in
        // the store.
        val activity = controller.setup().get()
        val views = activity.binding()

        // The watcher stops at its hidden text colour (Color.parseColor("")), after setting confirm's state.
        assertThrows(StringIndexOutOfBoundsException::class.java) { views.codeInput.setText(alice.invitecode.take(5)) }
        // Five characters leave confirm disabled; the full code in lower case enables it.
        assertFalse(views.confirmText.isEnabled)
        assertThrows(StringIndexOutOfBoundsException::class.java) { views.codeInput.setText(alice.invitecode.lowercase()) }
        assertTrue(views.confirmText.isEnabled)

        val effects = mutableListOf<UiState>()
        // Collecting starts before the click so that the Done effect is recorded; effects keeps
        // every UiState emitted.
        vm.viewModelScope.launch { vm.effectFlowCopy.collect { effects += it } }
        views.confirmText.performClick()
        // Confirm first opens an AlertDialog, and only its positive button sends the code.
        waitFor { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The activity finishing marks the bind as over; the last effect is then Done, and the
        // toast names the friend.
        waitFor { activity.isFinishing }
        assertEquals(UiState.Done, effects.last())
        assertEquals(app.getString(R.string.enter_code_done, "Alice"), ShadowToast.getTextOfLatestToast())

        // single() fails unless exactly one user, Bob, is bound to Alice.
        val seen = runBlocking { api.queryBinding(userid = alice.userid, lang = "en").data!! }.single()
        assertEquals(bob.userid, seen.userid)
        assertEquals("Bob", seen.username)
        assertTrue(seen.longitude_latitude!!.isNotBlank())
        // pushesFor lists the pushes the server recorded for a token, so Alice was told of the new
        // binding.
        assertTrue(server.pushesFor("token-alice").isNotEmpty())
    }

    @Test
    fun renamingHidingAndDisconnectingChangeWhatTheServerReturns() {
        val me = runBlocking { api.registerUser("Bob", "phone-b", "token-bob").data!! }
        val alice = runBlocking { api.registerUser("Alice", "phone-a", "token-alice").data!! }
        val carol = runBlocking { api.registerUser("Carol", "phone-c", "token-carol").data!! }
        // Bob enters both codes on the server directly, so Alice and Carol are in his list without
        // any screen.
        runBlocking {
            api.bindPosition(me.userid, "Bob", alice.invitecode, "")
            api.bindPosition(me.userid, "Bob", carol.invitecode, "")
        }
        AppPreferences.userId = me.userid
        val vm = viewModel()
        vm.refreshList()
        // refreshList loads asynchronously; the wait ends once both bindings are in the state.
        waitFor { vm.stateFlow.value.userList?.size == 2 }
        // Reads the current entry on each call, since the list is replaced after every change.
        fun user(id: String): UserInfo = vm.stateFlow.value.userList!!.first { it.userid == id }

        vm.onEvent(TrackedUsers.Request(user(alice.userid), "Mum"))
        // Each change is checked twice: first on the server, then in the view model's refreshed
        // list.
        waitFor { locators(me.userid).any { it.userid == alice.userid && it.username == "Mum" } }
        waitFor { user(alice.userid).username == "Mum" }

        vm.onEvent(TrackedUsers.Display(user(carol.userid), false))
        // Display false is stored as display 0, on the server and in the list.
        waitFor { locators(me.userid).first { it.userid == carol.userid }.display == 0 }
        waitFor { user(carol.userid).display == 0 }

        // Carol is hidden: she is shown again, then disconnected, and told by a push.
        vm.onEvent(TrackedUsers.DisconnectArgs(user(carol.userid)))
        // The result is set once the disconnect has run, and its first value is expected to be
        // true.
        waitFor { vm.resultLiveData.value != null }
        assertEquals(true, vm.resultLiveData.value!!.first)
        // Only Alice remains among Bob's bindings on the server.
        assertEquals(listOf(alice.userid), locators(me.userid).map { it.userid })
        assertTrue(server.pushesFor("token-carol").isNotEmpty())
        waitFor { vm.stateFlow.value.userList?.map { it.userid } == listOf(alice.userid) }
    }

    companion object {
        @ClassRule
        @JvmField
        val standIn = StandInServer()
        private val server get() = standIn.server
    }
}
