package fenrato.locationtracker.familylocator.trackingapp.activity

import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The permission screen asks for location as it opens. The permission names are hidden (blank), so Android refuses
 * the request there (README, hidden strings); behind that stop, the user's answer closes the screen or keeps it open.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionActivityTest {
    private fun openUpToTheBlankPermissionNames(): PermissionActivity {
        val controller = Robolectric.buildActivity(PermissionActivity::class.java)
        assertThrows(IllegalArgumentException::class.java) { controller.setup() }
        return controller.get().also { assertTrue(it.permissionHelper().isRequesting) }
    }

    @Test
    fun itFinishesWhenLocationIsGranted() {
        val activity = openUpToTheBlankPermissionNames()
        BackgroundLocationResult(activity).onResult(true, listOf(), listOf())
        assertTrue(activity.isFinishing)
        assertFalse(activity.permissionHelper().isRequesting)
    }

    @Test
    fun itStaysAndShowsTheDeniedStateWhenRefused() {
        val activity = openUpToTheBlankPermissionNames()
        BackgroundLocationResult(activity).onResult(false, listOf(), listOf())
        assertFalse(activity.isFinishing)
        assertTrue(activity.permissionHelper().denied)
    }
}
