/*
 * Composable that renders NewUserGuideScreen with a finish callback. The callback starts
 * MainActivity with the guide's current page position as an extra, then finishes the guide
 * activity.
 */
package fenrato.locationtracker.familylocator.trackingapp.activity

import android.content.Intent
import androidx.compose.runtime.Composable
import strings.StringDecoder
import app.homeshare.nav.NewUserGuideScreen

class NewUserGuideContentLambda(private val activity: NewUserGuideActivity) {

    @Composable
    operator fun invoke() {
        NewUserGuideScreen(activity, activity.viewModel, {
            // The position is read when the callback fires, not when the screen is composed, so it
            // reflects the page the user ended on.
            val position = activity.viewModel.currentPosition()
            StringDecoder.decode("", "")
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            intent.putExtra(StringDecoder.decode("", ""), position)
            activity.startActivity(intent)
            activity.finish()
        })
    }
}
