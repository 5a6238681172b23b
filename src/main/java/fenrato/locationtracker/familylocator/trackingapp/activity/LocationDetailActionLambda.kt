/*
 * Click handler for an ImageView that sends an action-click event to the location detail
 * activity's view model.
 */
package fenrato.locationtracker.familylocator.trackingapp.activity

import android.widget.ImageView
import events.UiEvent

class LocationDetailActionLambda(private val activity: LocationDetailActivity) : (ImageView) -> Unit {
    override fun invoke(view: ImageView) {
        activity.viewModel.send(UiEvent.ActionClicked)
    }
}
