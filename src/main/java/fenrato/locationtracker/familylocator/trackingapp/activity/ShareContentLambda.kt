/*
 * Composable content for the share activity. It renders the share screen with the activity, its
 * view model and a callback bound to that activity.
 */
package fenrato.locationtracker.familylocator.trackingapp.activity

import androidx.compose.runtime.Composable
import share.ShareScreen

class ShareContentLambda(private val activity: ShareActivity) {
    @Composable
    operator fun invoke() {
            ShareScreen(
                activity,
                activity.viewModel(),
                ShareScreenCallback(activity),
            )
    }
}
