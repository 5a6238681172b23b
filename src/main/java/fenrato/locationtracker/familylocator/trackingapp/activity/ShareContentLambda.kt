package fenrato.locationtracker.familylocator.trackingapp.activity

import androidx.compose.runtime.Composer
import share.ShareScreen

class ShareContentLambda(private val activity: ShareActivity) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        // Skip recomposition when nothing relevant changed
        if (i and 11 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ShareScreen(
                activity,
                activity.viewModel(),
                ShareScreenCallback(activity),
                composer,
                72
            )
        }
    }
}
