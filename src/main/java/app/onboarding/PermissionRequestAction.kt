/*
 * A click handler that starts GuideTasks with a value taken from the activity and then navigates.
 * Afterwards it either finishes the guide when opened from settings or logs one of two events,
 * depending on EventLogger.isActive.
 */
package app.onboarding

import androidx.navigation.NavHostController

import events.EventLogger
import strings.StringDecoder

class PermissionRequestAction(val activity: androidx.fragment.app.q_2,
                              val navController: NavHostController,
                              val fromSettings: Boolean) :
        () -> Unit {
  override fun invoke() {
    GuideTasks.start(androidx.compose.foundation.gestures.q0_2.h(activity))
    navController.navigate(StringDecoder.decode("", ""))

    if (fromSettings) {
      finishGuide()
    } else if (EventLogger.isActive) {
      EventLogger.logPrimary(StringDecoder.decode("", ""))
    } else {
      EventLogger.logSecondary(StringDecoder.decode("", ""))
    }
  }
}
