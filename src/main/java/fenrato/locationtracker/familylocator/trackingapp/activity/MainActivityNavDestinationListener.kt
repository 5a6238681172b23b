/*
 * Keeps the main activity's selected tab index in step with navigation, then refreshes the tabs on
 * every destination change.
 */
package fenrato.locationtracker.familylocator.trackingapp.activity

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import fenrato.locationtracker.familylocator.trackingapp.R

class MainActivityNavDestinationListener(private val activity: MainActivity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // The map, beLocated and me destinations select tabs 0, 1 and 2. Any other destination
        // keeps the previous index, so tab 1 stays 1.
        activity.selectedTab = when (destination.id) {
            R.id.map -> 0
            R.id.beLocated -> 1
            R.id.me -> 2
            else -> activity.selectedTab
        }

        activity.updateTabs()
    }
}
