package app.onboarding

import androidx.navigation.NavHostController

import events.EventLogger

class PermissionRequestAction(val activity: androidx.fragment.app.q_2,
                              val navController: NavHostController,
                              val fromSettings: Boolean) :
        () -> Unit {
  override fun invoke() {
    GuideTasks.start(androidx.compose.foundation.gestures.q0_2.h(activity))
    navController.navigate(i0.i_2.a("", ""))

    if (fromSettings) {
      finishGuide()
    } else if (EventLogger.isActive) {
      EventLogger.logPrimary(i0.i_2.a("", ""))
    } else {
      EventLogger.logSecondary(i0.i_2.a("", ""))
    }
  }
}
