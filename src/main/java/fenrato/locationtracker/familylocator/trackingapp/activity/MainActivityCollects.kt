package fenrato.locationtracker.familylocator.trackingapp.activity

import app.state.Route
import dialogs.ConfirmDialog
import fenrato.locationtracker.familylocator.trackingapp.R
import com.zcy.pudding.PuddingTip

/** The error dialog's buttons only close it. */
class MainDialogListener : ConfirmDialog.ConfirmationListener {
    override fun onConfirmed() {
    }

    override fun onDismissed() {
    }
}

/** The tip's banner is not covered: the side panel closes before it shows. */
class MainActivityPostRunnable(private val activity: MainActivity) : Runnable {
    override fun run() = activity.binding.drawerLayout.closeDrawers()
}

class MainPuddingListener : PuddingTip.DismissListener {
    override fun onDismiss() {
    }
}

/** The view model's routes: once a new user is registered (Route.Settings) the me tab shows their profile. */
suspend fun collectRoutes(activity: MainActivity) {
    activity.viewModel().effectFlowCopy.collect { route ->
        if (route is Route.Settings) activity.navController.navigate(R.id.me)
    }
}
