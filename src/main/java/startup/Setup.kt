package startup

import android.app.Activity
import app.tracker.LogFileManager
import app.tracker.OfflineChecker

/** The app's start-up work once the checks have passed: the offline check starts its cadence. */
fun setup(activity: Activity) {
    OfflineChecker(LogFileManager(activity.application)).scheduleCheck()
}
