package fenrato.locationtracker.familylocator.trackingapp.activity

import androidx.navigation.i_2
import androidx.navigation.q_2
import fenrato.locationtracker.familylocator.trackingapp.R

class MainActivityNavDestinationListener(private val activity: MainActivity) : i_2.b_2 {
    override fun a(controller: i_2, destination: q_2) {
        activity.selectedTab = when (destination.x) {
            R.id.map -> 0
            R.id.beLocated -> 1
            R.id.me -> 2
            else -> activity.selectedTab
        }

        activity.updateTabs()
    }
}
