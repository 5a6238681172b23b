package fenrato.locationtracker.familylocator.trackingapp.view

import fenrato.locationtracker.familylocator.trackingapp.activity.MainActivity
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * UserIconView injects its `avatarStyleProvider` (AvatarStyleProvider) in its constructor, and that provider needs dataRepository(),
 * which stops at the blank Room database name (README, hidden-string stops). So a test can neither inflate nor construct
 * it, and its drawing (photo, or the initial when there is no avatar) is not reached here; this records where it stops.
 */
@RunWith(RobolectricTestRunner::class)
class UserIconViewTest {
    @Test
    fun buildingTheViewStopsAtTheBlankDatabaseName() {
        // The main screen's layout holds one (its side panel), so the screen stops there.
        val error = assertThrows(Exception::class.java) { Robolectric.buildActivity(MainActivity::class.java).setup() }
        assertTrue(error.toString(), generateSequence<Throwable>(error) { it.cause }.any { it.stackTrace.any { f -> f.methodName == "dataRepository" } })
    }
}
