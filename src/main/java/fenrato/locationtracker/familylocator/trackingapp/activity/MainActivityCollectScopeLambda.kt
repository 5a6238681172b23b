/*
 * Starts two concurrent coroutines in the given scope. The first collects the main view model's
 * events and responds to each one with an error dialog, a tip or a proceed step. The second runs
 * route collection for the activity.
 */
package fenrato.locationtracker.familylocator.trackingapp.activity

import android.os.Handler
import android.os.Looper
import dialogs.ConfirmDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mainevent.MainEvent
import fenrato.locationtracker.familylocator.trackingapp.R

class MainActivityCollectScopeLambda(private val activity: MainActivity) : (CoroutineScope) -> Unit {
    override fun invoke(scope: CoroutineScope) {
        scope.launch {
            activity.viewModel().events.collect { event ->
                when (event) {
                    is MainEvent.ShowDialog -> {
                        // The event's message is formatted into the error string resource.
                        val message = activity.getString(R.string.main_error_message, event.message)
                        val positive = activity.getString(R.string.got_it)
                        ConfirmDialog(activity, "", message, positive, "", MainDialogListener()).show()
                    }
                    is MainEvent.ShowTip -> {
                        // Queues a runnable on the main looper, so it runs later as a separate
                        // message and not inline with the tip call below.
                        Handler(Looper.getMainLooper()).post(MainActivityPostRunnable(activity))
                        com.zcy.pudding.PuddingTip.show(activity, event.textRes, event.level, MainPuddingListener())
                    }
                    is MainEvent.Refresh -> activity.proceed()
                }
            }
        }
        // A separate launch lets route collection run even while the event collector above stays
        // suspended.
        scope.launch {
            collectRoutes(activity)
        }
    }
}
