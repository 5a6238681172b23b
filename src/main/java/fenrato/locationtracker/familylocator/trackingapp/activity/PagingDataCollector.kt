/*
 * Hands a new page of location data to the activity's adapter and then updates the empty view.
 * Before submitting, it sets the splash flag from the selected date index and refreshes the
 * adapter's remembered first item.
 */
package fenrato.locationtracker.familylocator.trackingapp.activity

import android.view.View
import androidx.paging.PagingData
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import fenrato.locationtracker.familylocator.trackingapp.api.beans.LocationInfo

class PagingDataCollector(
    private val activity: LocationDetailActivity
) : suspend (PagingData<LocationInfo>) -> Unit {
    override suspend operator fun invoke(pagingData: PagingData<LocationInfo>) {
        var currentAdapter = activity.adapter
        currentAdapter?.let {
            // The splash is shown only when dateIndex is 0.
            it.showSplash = activity.viewModel.state.value.dateIndex == 0
            try {
                // An empty list, or a first item that cannot be cast, throws here, and the error
                // is swallowed so the submit below still runs.
                val lastItem = it.peek(0)
                it.lastItem = lastItem as LocationInfo
                it.notifyItemRangeChanged(0, 1)
            } catch (ignore: Exception) {
                // ignore
            }
        }
        currentAdapter = activity.adapter
        // submitData(pagingData) would suspend until the next data comes: hand the data on, then wait until it is shown.
        currentAdapter?.let {
            coroutineScope {
                // The collection starts UNDISPATCHED, which means it subscribes before submitData
                // runs, so the update caused by this submission cannot be missed.
                val shown = async(start = CoroutineStart.UNDISPATCHED) { it.onPagesUpdatedFlow.first() }
                it.submitData(activity.lifecycle, pagingData)
                shown.await()
            }
        }
        // The empty view shows only when an adapter exists and holds no items. Without an adapter,
        // the list counts as visible.
        activity.binding.emptyView.visibility = if (activity.adapter != null && activity.adapter!!.itemCount == 0) View.VISIBLE else View.GONE
        activity.isListVisible = activity.adapter == null || activity.adapter!!.itemCount != 0
    }
}
