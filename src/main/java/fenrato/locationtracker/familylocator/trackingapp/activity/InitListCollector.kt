/*
 * Drives the list screen's views from the paging adapter's load states. It collects the adapter's
 * loadStateFlow and reacts only when the combined refresh state changes. It picks a branch from
 * the source refresh state, and it records the combined refresh state in lastLoadState so that the
 * next emission can detect a move from Loading to NotLoading. On that move, if needsLoad is set,
 * it clears the flag and launches LocationDetailLoadLambda in the given scope. The separate footer
 * adapter only receives a Loading state.
 */
package fenrato.locationtracker.familylocator.trackingapp.activity

import app.location.list.FooterAdapter
import android.view.View
import androidx.paging.LoadState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch

class InitListCollector(
    private val activity: LocationDetailActivity,
    private val adapter: FooterAdapter
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        var currentAdapter = activity.adapter
        // If the activity has no adapter when this starts, nothing is collected and the call
        // returns at once. While collecting, the call suspends until the scope is cancelled.
        currentAdapter?.let {
            val flow = it.loadStateFlow
            val mapped = flow.distinctUntilChangedBy { loadStates -> loadStates.refresh }
            mapped.collect { loadStates ->
                currentAdapter = activity.adapter
                currentAdapter?.let {
                    val sourceRefresh = loadStates.source.refresh
                    val isRefreshing = sourceRefresh is LoadState.Loading
                    val isLoaded = sourceRefresh is LoadState.NotLoading
                    val isFailed = sourceRefresh is LoadState.Error

                    if (isRefreshing) {
                        activity.binding.swipeRefresh.isRefreshing = false
                        // The footer shows loading and the list jumps to the top only when items
                        // are already shown. The footer is left alone while needsLoad is set.
                        if (it.itemCount != 0) {
                            if (activity.needsLoad) {
                                // Do nothing
                            } else {
                                adapter.loadState = LoadState.Loading
                            }
                            activity.binding.recyclerView.scrollToPosition(0)
                        }
                    } else if (isLoaded) {
                        // With no recorded previous state, the rest of this emission is skipped,
                        // including the empty-view update and the recording below.
                        val lastState = activity.lastLoadState ?: return@collect
                        if (lastState is LoadState.Loading) {
                            activity.binding.loadingView.visibility = View.GONE
                            activity.binding.recyclerView.visibility = View.VISIBLE
                            if (activity.needsLoad) {
                                activity.needsLoad = false
                                scope.launch(block = LocationDetailLoadLambda(activity))
                            }
                            activity.binding.recyclerView.scrollToPosition(0)
                        }
                    } else if (isFailed) {
                        activity.binding.recyclerView.visibility = View.GONE
                        activity.binding.loadingView.visibility = View.VISIBLE
                    }

                    val refresh = loadStates.refresh
                    val refreshDone = refresh is LoadState.NotLoading
                    val isEmpty = it.itemCount == 0
                    // For example, a NotLoading refresh with 0 items shows the empty view and
                    // marks the list hidden, while 5 items hide it.
                    val showEmpty = refreshDone && isEmpty
                    activity.binding.emptyView.visibility = if (showEmpty) View.VISIBLE else View.GONE
                    activity.isListVisible = !showEmpty
                    activity.lastLoadState = refresh
                }
            }
        }
    }
}
