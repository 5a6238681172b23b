/*
 * Checks a located person's history: the days and one day's paged records from LocationListVm, the
 * row expand state, the screen showing its list, and ending the binding. Before each test Alice
 * (me) is set up to locate Bob, who has twelve stays ten minutes apart on one day and one stay on
 * the day before, all read in UTC. After each test the time zone and the selected user are
 * restored. Each test builds its own view model, and waitFor pumps the main looper up to 1000
 * times, 10 ms apart.
 */
package fenrato.locationtracker.familylocator.trackingapp.activity

import backend.StandInServer
import android.os.Looper
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import fenrato.locationtracker.familylocator.trackingapp.data.AppDatabase
import app.dao.AppPreferences
import app.dao.DataRepository
import app.di.AppComponent
import app.di.RetainedComponentBuilder
import app.di.ViewModelFactory
import app.location.list.LocationListAdapter
import app.tracker.AvatarStyleProvider
import core.NotificationBuilder
import events.UiEvent
import fenrato.locationtracker.familylocator.trackingapp.MyApp
import fenrato.locationtracker.familylocator.trackingapp.R
import fenrato.locationtracker.familylocator.trackingapp.api.beans.UserInfo
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.LocationListVm
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.TimeZone
import javax.inject.Provider

/**
 * A person's history: LocationListVm (built with the arguments its provider passes, the DataRepository over an
 * in-memory database) and the rows of LocationListAdapter in the history screen's context, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class LocationHistoryTest {
    private val app: MyApp = ApplicationProvider.getApplicationContext()
    private val component = app.generatedComponent() as AppComponent
    private val api = component.apiService()
    /**
     * One in-memory repository per test instance serves both the view model and the avatar styles.
     */
    private val repository = DataRepository(Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build())
    /**
     * In seconds; the day before is day - 86400, the second entry of the days list.
     */
    private val day = 1_700_006_400L
    private lateinit var me: String
    private lateinit var bob: String
    /**
     * Saved before the setup switches to UTC so that restore can put it back.
     */
    private val timeZone = TimeZone.getDefault()

    @Before
    fun locateBob() = runBlocking {
        // UTC makes the grouping of stays into days independent of the machine's zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        val alice = api.registerUser("Alice", "phone-a", "token-a").data!!
        bob = api.registerUser("Bob", "phone-b", "token-b").data!!.userid
        // Bob enters Alice's code, so Alice locates Bob.
        api.bindPosition(bob, "Bob", alice.invitecode, "")
        me = alice.userid
        AppPreferences.userId = me
        // Twelve stays on one day, one on the day before.
        for (i in 0 until 12) api.reportPosition(bob, "31.23${10 + i},121.4737", 80, 0, day + 600L * i, day + 600L * i + 300)
        // Starts 3600 s before day, so it belongs to the previous day.
        api.reportPosition(bob, "31.1000,121.3000", 90, 0, day - 3600, day - 3000)
        // The avatars in the rows inject AvatarStyleProvider, whose provider stops at the blank database name.
        component.workerProvider = Provider { AvatarStyleProvider(app, repository) }
        // Set before any activity is built and cleared in restore, so it does not reach other
        // tests.
        LocationDetailActivity.selectedUser = UserInfo(userid = bob, username = "Bob", token = "token-b")
    }

    @After
    fun restore() {
        TimeZone.setDefault(timeZone)
        LocationDetailActivity.selectedUser = null
    }

    private fun viewModel(): LocationListVm {
        // The factory supplies the location repository for the first argument; the other arguments
        // are built here.
        val factory = ViewModelFactory(component, RetainedComponentBuilder(component).build(), SavedStateHandle())
        return LocationListVm(factory.locationRepositoryProvider.get(), SavedStateHandle(), NotificationBuilder(app),
            AvatarStyleProvider(app, repository), repository, component.remoteRepository()).apply {
            apiService = component.apiService()
            secondaryApiService = component.pushApiProvider.get()
            sessionStore = component.sessionCacheProvider.get()
        }
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        // Runs queued main-thread work before each check so that results posted to the looper
        // count; fails after about 10 s.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("waited in vain for $what")
    }

    @Test
    fun aPersonsHistoryListsTheirDaysAndADaysRecordsNewestFirstPageByPage() {
        val vm = viewModel()
        vm.loadTimeList(true)
        waitFor("the days") { vm.state.value.dateList.isNotEmpty() }
        // Days come newest first as epoch-second strings: the day with twelve stays, then the day
        // before.
        assertEquals(listOf("$day", "${day - 86400}"), vm.state.value.dateList)
        // The newest day is selected, so the pages below hold its records.
        assertEquals("$day", vm.state.value.dateText)

        val screen = Robolectric.buildActivity(LocationDetailActivity::class.java).get()
        val adapter = LocationListAdapter(screen)
        // collectLatest hands each new PagingData to the adapter.
        vm.viewModelScope.launch { vm.pagingFlow.collectLatest { adapter.submitData(it) } }
        waitFor("the first page") { adapter.itemCount > 0 }
        // The first page holds ten records, stays 11 down to 2, newest first.
        assertEquals((11 downTo 2).map { day + 600L * it }, adapter.snapshot().items.map { it.timeline })

        // Showing the last row of the page asks for the next one.
        val row = adapter.onCreateViewHolder(FrameLayout(screen), 0)
        // Binding the last position loads the next page, which adds stays 1 and 0 for twelve in
        // all; the previous day's stay never appears.
        adapter.onBindViewHolder(row, adapter.itemCount - 1)
        waitFor("the second page") { adapter.itemCount == 12 }
        assertEquals((11 downTo 0).map { day + 600L * it }, adapter.snapshot().items.map { it.timeline })
    }

    @Test
    fun theScreensListIsShownOnceADaysPagesAreHandedToIt() {
        val vm = viewModel()
        // Hilt finds no view model by its blank key: the screen's store is given the provider's view model first.
        val controller = Robolectric.buildActivity(LocationDetailActivity::class.java)
        ViewModelProvider(controller.get().viewModelStore, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) = vm as T
        })[LocationListVm::class.java]
        val screen = controller.setup().get()
        waitFor("the first page") { screen.adapter!!.itemCount > 0 }

        // Hands the first PagingData to the screen's collector directly; the job completes once
        // the collector returns.
        val handedOn = vm.viewModelScope.launch { PagingDataCollector(screen)(vm.pagingFlow.first()) }
        waitFor("the pages to be shown") { handedOn.isCompleted }
        assertTrue(screen.isListVisible)
        // With pages handed over, the list shows and the empty view is hidden.
        assertFalse(screen.binding.emptyView.isVisible)
    }

    @Test
    fun expandingARowShowsItsAddressAndMap() {
        val vm = viewModel()
        vm.loadTimeList(true)
        val screen = Robolectric.buildActivity(LocationDetailActivity::class.java).get()
        val adapter = LocationListAdapter(screen)
        // The adapter and listener are wired by hand because the activity is only constructed, not
        // created.
        screen.adapter = adapter
        adapter.listener = ItemExpandListenerImpl(screen)
        vm.viewModelScope.launch { vm.pagingFlow.collectLatest { adapter.submitData(it) } }
        waitFor("the first page") { adapter.itemCount > 0 }

        val row = adapter.onCreateViewHolder(FrameLayout(screen), 0)
        adapter.onBindViewHolder(row, 0)
        // A freshly bound row is collapsed: no map, and the expand label.
        assertFalse(row.binding.mapView.isVisible)
        assertEquals(screen.getString(R.string.expend), row.binding.mapViewBtn.text)

        // onExpandClick only changes state, so the row is bound again to show it.
        adapter.listener!!.onExpandClick(0)
        adapter.onBindViewHolder(row, 0)
        assertTrue(row.binding.mapView.isVisible)
        assertEquals(screen.getString(R.string.collapse), row.binding.mapViewBtn.text)
        // Row 0 is the newest stay, i = 11, shown as latitude 31.2321 and longitude 121.4737 to
        // five decimals.
        assertEquals("31.23210, 121.47370", row.binding.addressTv.text.toString())
    }

    @Test
    fun stoppingLocatingThemRemovesTheBindingOnTheServer() {
        val vm = viewModel()
        // Before the deletion Alice locates exactly Bob.
        assertEquals(listOf(bob), runBlocking { api.queryBinding(userid = me, lang = "en").data!!.map { it.userid } })

        // DeleteDismissed removes the binding on the server and pushes to Bob.
        vm.send(UiEvent.DeleteDismissed)
        waitFor("Bob to be told") { server.pushesFor("token-b").isNotEmpty() }
        assertEquals(emptyList<String>(), runBlocking { api.queryBinding(userid = me, lang = "en").data!!.map { it.userid } })
        // Then the icon-colour table's blank DELETE statement stops the flow before the screen is closed (Command.Text).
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
