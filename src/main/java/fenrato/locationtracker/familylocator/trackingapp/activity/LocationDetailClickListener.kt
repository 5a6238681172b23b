/*
 * Routes every tap on a view to the location detail activity's action-click handler.
 */
package fenrato.locationtracker.familylocator.trackingapp.activity

import android.view.View

class LocationDetailClickListener(
    private val activity: LocationDetailActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.onActionClick()
    }
}
