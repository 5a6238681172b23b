/*
 * Builds MainActivity under Robolectric and checks its view binding after create() throws a
 * RuntimeException. The binding's drawer, content frame, side frame and toolbar avatar must be the
 * layout's views. The avatar's style provider must be the one placed in the component's
 * workerProvider. The provider is swapped before the activity is built so that inflation gets an
 * AvatarStyleProvider over an in-memory database.
 */
package fenrato.locationtracker.familylocator.trackingapp.activity

import android.view.View
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.dao.DataRepository
import app.di.AppComponent
import app.tracker.AvatarStyleProvider
import fenrato.locationtracker.familylocator.trackingapp.MyApp
import fenrato.locationtracker.familylocator.trackingapp.R
import fenrato.locationtracker.familylocator.trackingapp.data.AppDatabase
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The main screen's layout, bound through the app's LayoutBinder. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app: MyApp = ApplicationProvider.getApplicationContext()
    private val component = app.generatedComponent() as AppComponent

    @Test
    fun theMainLayoutBindsThroughLayoutBinderAndTheScreenStopsAtItsViewModel() {
        // The layout's UserIconView gets the pin colours, whose database the graph cannot open (its name is hidden).
        val repository = DataRepository(Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build())
        val styles = AvatarStyleProvider(app, repository)
        // Set before buildActivity so that the inflated avatar receives this exact instance,
        // checked by assertSame at the end.
        component.workerProvider = Provider { styles }
        val controller = Robolectric.buildActivity(MainActivity::class.java)

        // The view-model keys are hidden, so the screen's MainVm is not found.
        val stop = assertThrows(RuntimeException::class.java) { controller.create() }
        // Prints the exception so the log shows where create stopped.
        println("MainActivity stops at: $stop")

        // The activity object outlives the failed create, and its binding was inflated before the
        // throw.
        val activity = controller.get()
        val binding = activity.binding
        assertSame(activity.findViewById<View>(R.id.drawer_layout), binding.drawerLayout)
        // The ids show which layout view each binding field maps to.
        assertEquals(R.id.nav_host, binding.contentFrame.id)
        assertEquals(R.id.fl_loading, binding.sideFrame.id)
        assertEquals(R.id.user_icon, binding.includedBar.userIcon.id)
        assertSame(styles, binding.includedBar.userIcon.avatarStyleProvider)
    }
}
