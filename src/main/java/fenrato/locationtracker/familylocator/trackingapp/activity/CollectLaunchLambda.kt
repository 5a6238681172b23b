/*
 * Reacts to a location-detail screen's events once it is handed a coroutine scope. It starts three
 * coroutines in that scope: the detail collect job, the list-visibility coroutine, and a collector
 * of the view model's effect commands. Each command either switches which of the screen's views is
 * visible, returns a text result and closes the screen, shows a confirm dialog, or sets the busy
 * state.
 */
package fenrato.locationtracker.familylocator.trackingapp.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import dialogs.ConfirmDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import fenrato.locationtracker.familylocator.trackingapp.R
import app.state.Command
import strings.StringDecoder

class CollectLaunchLambda(
    private val activity: LocationDetailActivity
) : Function1<CoroutineScope, Unit> {
    override fun invoke(scope: CoroutineScope) {
        scope.launch { LocationDetailCollectJob(activity).run() }
        scope.launch(block = ListVisibilityCoroutine(activity))
        scope.launch {
            val uiEvents = activity.viewModel.effectFlowCopy
            // collectLatest cancels the handling of a command that is still running when a newer
            // one arrives.
            uiEvents.collectLatest { command ->
                when (command) {
                    is Command.Start -> {
                        activity.reload(false)
                    }
                    is Command.Text -> {
                        // A null text still closes the screen, but it sets no result here.
                        val label = command.text
                        if (label != null) {
                            val resultIntent = Intent().apply {
                                putExtra(StringDecoder.decode("", ""), label)
                            }
                            activity.setResult(Activity.RESULT_OK, resultIntent)
                        }
                        activity.onBackPressed()
                    }
                    is Command.Stop -> {
                        // do nothing
                    }
                    is Command.Resume -> {
                        // Resume and Pause write the same six views: Resume shows only the loading
                        // view and Pause shows only the empty view. Both stop the swipe indicator
                        // and mark the list hidden.
                        activity.binding.emptyView.visibility = View.GONE
                        activity.binding.loadingView.visibility = View.VISIBLE
                        activity.binding.swipeRefresh.isRefreshing = false
                        activity.binding.recyclerView.visibility = View.GONE
                        activity.binding.errorView.visibility = View.GONE
                        activity.binding.retryView.visibility = View.GONE
                        activity.isListVisible = false
                    }
                    is Command.Pause -> {
                        activity.binding.loadingView.visibility = View.GONE
                        activity.binding.emptyView.visibility = View.VISIBLE
                        activity.binding.swipeRefresh.isRefreshing = false
                        activity.binding.recyclerView.visibility = View.GONE
                        activity.binding.errorView.visibility = View.GONE
                        activity.binding.retryView.visibility = View.GONE
                        activity.isListVisible = false
                    }
                    is Command.Label -> {
                        val label = command.label
                        val message = activity.getString(R.string.set_label_result, label)
                        val positive = activity.getString(R.string.label_save)
                        // The dialog's listener does nothing, so the dialog only informs the user.
                        val callback = NoOpConfirmationListener()
                        val ask = ConfirmDialog(activity, "", message, positive, "", callback)
                        ask.show()
                    }
                    is Command.Toggle -> {
                        // The command's enabled flag is passed straight to setBusy.
                        val busy = command.enabled
                        activity.setBusy(busy)
                    }
                }
            }
        }
    }
}
