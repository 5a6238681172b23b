/*
 * Periodically decides whether the locator side is offline and picks a polling interval from that
 * result. scheduleCheck replaces any previous Timer, then runs the check at once and every minute
 * after on the timer's thread. It writes the outcome to OnlineStatusPrefs, which getCheckInterval
 * reads.
 */
package app.tracker

import app.dao.AppPreferences
import logging.Logger
import strings.StringDecoder
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

class OfflineChecker(private val logger: LogFileManager) {

    private val period = TimeUnit.MINUTES.toMillis(1)
    private var timer: Timer? = null

    companion object {
        /**
         * A non-zero override always wins; otherwise an offline state gives a one-hour interval
         * and an online state gives one minute.
         */
        fun getCheckInterval() = if (AppPreferences.checkIntervalOverride != 0L) {
            Logger.log(StringDecoder.decode("", ""))
            AppPreferences.checkIntervalOverride
        } else if (OnlineStatusPrefs.isLocatorAndBeLocatorOffline)
            TimeUnit.HOURS.toMillis(1)
        else
            TimeUnit.MINUTES.toMillis(1)
    }

    fun scheduleCheck() {
        // Cancelling first keeps at most one timer running per instance when scheduleCheck is
        // called again.
        timer?.cancel()
        timer?.purge()
        timer = null
        val timer = Timer()
        this.timer = timer
        timer.schedule(object : TimerTask() {
            override fun run() {
                Logger.forTag(StringDecoder.decode("", "")).log(
                    StringDecoder.decode("", "") + OnlineStatusPrefs.isMainForeground() +
                        StringDecoder.decode("", "") + OnlineStatusPrefs.lastLocatorMessageTime
                )

                // Offline when the main screen is in background and no locator message came for 3 minutes.
                OnlineStatusPrefs.isLocatorAndBeLocatorOffline =
                    !OnlineStatusPrefs.isMainForeground() && System.currentTimeMillis() - OnlineStatusPrefs.lastLocatorMessageTime > 3 * 60 * 1000
                logger.logToFile(StringDecoder.decode("", "") + OnlineStatusPrefs.isLocatorAndBeLocatorOffline)
            }
        }, 0, period)
    }
}
