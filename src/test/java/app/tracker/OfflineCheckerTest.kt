/*
 * Checks OfflineChecker's decision under Robolectric. With the main screen in the background and
 * the last locator message four minutes old, the pair counts as offline and the next check is an
 * hour away. With the main screen in front, the pair stays online and the check repeats each
 * minute. All state lives in OnlineStatusPrefs: the tests set it, then read it back after the
 * scheduled check.
 */
package app.tracker

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class OfflineCheckerTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Sets the flag to the opposite of the expected answer, so any change shows the scheduled
     * check ran. It polls for up to 5 s and does not fail on its own.
     */
    private fun checkNow(expectedOffline: Boolean) {
        OnlineStatusPrefs.isLocatorAndBeLocatorOffline = !expectedOffline
        OfflineChecker(LogFileManager(app)).scheduleCheck()
        val deadline = System.currentTimeMillis() + 5000
        while (OnlineStatusPrefs.isLocatorAndBeLocatorOffline != expectedOffline && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
    }

    @Test
    fun offlineWhenMainIsInBackgroundAndNoLocatorMessageForThreeMinutes() {
        OnlineStatusPrefs.setMainForeground(false)
        // Four minutes ago, longer than the three minutes in the test's name.
        OnlineStatusPrefs.lastLocatorMessageTime = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(4)
        checkNow(expectedOffline = true)
        assertTrue(OnlineStatusPrefs.isLocatorAndBeLocatorOffline)
        // While offline, the next check is an hour away.
        assertEquals(TimeUnit.HOURS.toMillis(1), OfflineChecker.getCheckInterval())
    }

    @Test
    fun onlineWhileMainIsInForeground() {
        OnlineStatusPrefs.setMainForeground(true)
        OnlineStatusPrefs.lastLocatorMessageTime = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(4)
        checkNow(expectedOffline = false)
        assertFalse(OnlineStatusPrefs.isLocatorAndBeLocatorOffline)
        // With the main screen in front, the check repeats every minute.
        assertEquals(TimeUnit.MINUTES.toMillis(1), OfflineChecker.getCheckInterval())
    }
}
