/*
 * Checks the app's start under Robolectric. The graph from MyApp's generated component hands out
 * one shared API client, and the remote and location repositories hold parts of that graph.
 * Building the splash screen throws a SecurityException before anything is launched. Past that
 * throw, the splash's router picks between the new-user guide and the main screen. All tests share
 * the application and component fields, and the routing test depends on create() failing partway,
 * so the activity object still exists.
 */
package fenrato.locationtracker.familylocator.trackingapp

import android.content.ComponentName
import androidx.test.core.app.ApplicationProvider
import app.dao.AppPreferences
import app.di.AppComponent
import fenrato.locationtracker.familylocator.trackingapp.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.RouteEvent

/** The start: MyApp and its graph, the splash's integrity check, and the route behind it. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app: MyApp = ApplicationProvider.getApplicationContext()
    private val component = app.generatedComponent() as AppComponent

    @Test
    fun myAppsGraphHandsOutTheApiClientAndRepositories() {
        // Two calls return the same instance, so the component hands out one API service.
        assertSame(component.apiService(), component.apiService())
        // The remote repository's data source talks through that same client.
        assertSame(component.apiService(), app.remoteRepository.dataSource.api)
        // The location repository built by the component holds the component's own settings
        // object.
        assertSame(component.settings(), AppComponent.locationRepository(component).settings)
    }

    @Test
    fun theIntegrityCheckStopsTheStart() {
        assertThrows(SecurityException::class.java) { Robolectric.buildActivity(SplashActivity::class.java).setup() }
        // Nothing was launched, so the throw comes before any navigation.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun behindTheCheckANewUserIsRoutedToTheGuideAndAKnownOneToTheMainScreen() {
        // Cleared so no user id set by an earlier test carries over.
        AppPreferences.userId = ""
        val controller = Robolectric.buildActivity(SplashActivity::class.java)
        // create() throws at the integrity check; runCatching keeps the test going, and the
        // half-created activity still holds its injected router.
        runCatching { controller.create() }
        val splash = controller.get()
        // The splash's router is the provider's instance, so a route sent through it reaches the
        // splash.
        assertSame(component.mainRouterProvider.get(), splash.mainRouter)

        // A queued GUIDE route makes the next openNextScreen call open the guide.
        splash.mainRouter.navigate(RouteEvent(RouteEvent.GUIDE))
        splash.openNextScreen()
        assertEquals(screen("NewUserGuideActivity"), shadowOf(splash).nextStartedActivity.component)

        // The GUIDE route was used by the first call, so this call opens the main screen.
        splash.openNextScreen()
        assertEquals(screen("MainActivity"), shadowOf(splash).nextStartedActivity.component)
    }

    /**
     * Builds the expected component from a class name in the activity package.
     */
    private fun screen(name: String) = ComponentName(app, "fenrato.locationtracker.familylocator.trackingapp.activity.$name")
}
