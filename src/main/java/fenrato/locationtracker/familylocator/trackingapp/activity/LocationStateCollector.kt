/*
 * Renders the selected user from each state into the detail activity: username, avatar, the
 * adapter's user info and the visibility of the detail views. It also stores the user in the
 * shared LocationDetailActivity.selectedUser field, which the last-update check then reads. States
 * with a null user change nothing on screen.
 */
package fenrato.locationtracker.familylocator.trackingapp.activity

import android.view.View
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.flow.FlowCollector
import locale.LocaleConfig
import fenrato.locationtracker.familylocator.trackingapp.R
import fenrato.locationtracker.familylocator.trackingapp.mvi.state.LocationListState
import strings.StringDecoder

class LocationStateCollector(val activity: LocationDetailActivity) :
    FlowCollector<LocationListState> {

    override suspend fun emit(state: LocationListState) {
        if (state.user != null) {
            activity.binding.tvUsername.text = state.user?.username ?: ""
            activity.binding.avatarView.bindUser(state.user, 1)
            activity.adapter?.let {
                it.userInfo = state.user
                if (state.user != null) {
                    it.notifyDataSetChanged()
                }
            }
            activity.binding.avatarView.visibility = View.VISIBLE
            activity.binding.tvUsername.visibility = View.VISIBLE
            activity.binding.detailView.visibility = View.VISIBLE
            activity.binding.actionLayer.visibility = View.VISIBLE
            // This must come before the check below, because that check reads this shared field
            // rather than state.user.
            LocationDetailActivity.selectedUser = state.user
            // The last update time is only shown while neither of these views is visible
            if (activity.binding.loadingView.visibility != View.VISIBLE && activity.binding.emptyView.visibility != View.VISIBLE && LocationDetailActivity.selectedUser != null && LocationDetailActivity.selectedUser!!.lasttimeline > 0) {
                val dateFormat = SimpleDateFormat(StringDecoder.decode("", ""), LocaleConfig.current)
                // lasttimeline is treated as seconds and scaled to milliseconds for Date, so a
                // value of 1,700 becomes 1,700,000.
                val dateTime = dateFormat.format(Date(LocationDetailActivity.selectedUser!!.lasttimeline.times(1000)))
                activity.binding.tvLastUpdate.text = activity.getString(R.string.fen3_last_update, dateTime)
                activity.binding.tvLastUpdate.visibility = View.VISIBLE
            } else {
                // The time is hidden while loading, while empty or without a positive timestamp,
                // so an old time does not stay on screen.
                activity.binding.tvLastUpdate.visibility = View.GONE
            }
        }
    }

}
