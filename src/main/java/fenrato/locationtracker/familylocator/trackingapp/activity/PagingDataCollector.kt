package fenrato.locationtracker.familylocator.trackingapp.activity

import android.view.View
import androidx.paging.PagingData
import fenrato.locationtracker.familylocator.trackingapp.api.beans.LocationInfo
import fenrato.locationtracker.familylocator.trackingapp.mvi.state.LocationListState

class PagingDataCollector(
    private val activity: LocationDetailActivity
) : suspend (PagingData<LocationInfo>) -> Unit {
    override suspend operator fun invoke(pagingData: PagingData<LocationInfo>) {
        var currentAdapter = activity.adapter
        currentAdapter?.let {
            it.showSplash = (activity.viewModel.state.value as LocationListState).dateIndex == 0
            try {
                val lastItem = it.peek(0)
                it.lastItem = lastItem as LocationInfo
                it.notifyItemRangeChanged(0, 1)
            } catch (ignore: Exception) {
                // ignore
            }
        }
        currentAdapter = activity.adapter
        currentAdapter?.submitData(pagingData)
        activity.binding.emptyView.visibility = if (activity.adapter != null && activity.adapter!!.itemCount == 0) View.VISIBLE else View.GONE
        activity.isListVisible = activity.adapter == null || activity.adapter!!.itemCount != 0
    }
}
