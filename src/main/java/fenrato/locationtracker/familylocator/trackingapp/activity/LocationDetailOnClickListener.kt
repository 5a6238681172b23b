/*
 * Like LocationDetailClickListener, forwards each tap to the activity's action-click handler.
 */
package fenrato.locationtracker.familylocator.trackingapp.activity

import android.view.View

class LocationDetailOnClickListener(
    private val activity: LocationDetailActivity
) : View.OnClickListener {

    override fun onClick(p0: View?) {
        activity.onActionClick()
    }
}
