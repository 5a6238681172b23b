package fenrato.locationtracker.familylocator.trackingapp.activity

import android.content.Intent
import androidx.compose.runtime.Composable
import strings.StringDecoder
import app.homeshare.nav.NewUserGuideScreen

class NewUserGuideContentLambda(private val activity: NewUserGuideActivity) {

    @Composable
    operator fun invoke() {
        val guideActivity = activity
        NewUserGuideScreen(guideActivity, guideActivity.viewModel, {
            val position = guideActivity.viewModel.currentPosition()
            StringDecoder.decode("", "")
            val intent = Intent(guideActivity, MainActivity::class.java)
            intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            intent.putExtra(StringDecoder.decode("", ""), position)
            guideActivity.startActivity(intent)
            guideActivity.finish()
        })
    }
}
