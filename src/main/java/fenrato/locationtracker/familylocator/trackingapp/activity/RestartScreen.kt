/*
 * Draws the screen shown after location is refused: a title, an explanation, a settings button and
 * an OK button pinned to the bottom. OK ends this activity, starts SplashActivity with two extras,
 * and then ends the app's own process.
 */
package fenrato.locationtracker.familylocator.trackingapp.activity

import android.app.Activity
import android.content.Intent
import android.os.Process
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import components.DialogButton
import components.OpenSettingsButton
import kotlin.system.exitProcess
import fenrato.locationtracker.familylocator.trackingapp.R
import theme.AppFonts
import strings.StringDecoder

@Composable
fun RestartScreen() {

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(20.dp)
    ) {
        // The cast needs this composable to run inside an Activity's content, such as
        // PermissionActivity's setContent. Any other context makes the cast throw.
        val activity = LocalContext.current as Activity

        // Inner column that takes the remaining space above the button
        Column(
            modifier = Modifier
                .weight(1f, fill = true)
                .fillMaxWidth()) {

            // The four spacer weights (200, 25, 10, 233) split the inner column's free height in
            // that ratio. Of the 468 parts, 200 (about 43%) sit above the title, so the text block
            // stays in the upper middle on any screen height.
            Spacer(Modifier.weight(200f, fill = true))

            // Title text
            Text(
                text = stringResource(id = R.string.access_location),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 28.sp,
                    fontFamily = AppFonts.titleFont,
                ),
            )

            Spacer(Modifier.weight(25f, fill = true))

            // Description text
            Text(
                text = stringResource(id = R.string.restart),
                modifier = Modifier.padding(end = 80.dp),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 18.sp,
                    fontFamily = AppFonts.bodyFont,
                ),
            )

            Spacer(Modifier.weight(10f, fill = true))

            OpenSettingsButton(OpenSettingsAction)

            Spacer(Modifier.weight(233f, fill = true))

        }
        // The order of steps matters. killProcess comes last, after startActivity has already
        // handed the splash intent to the system. The second extra is put as a null String, so its
        // key is present with no value.
        DialogButton(
            text = stringResource(id = R.string.ok),
            onAccept = {
                activity.finish()
                // Restart the app from the splash screen and end the current process
                val intent = Intent(activity, SplashActivity::class.java)
                intent.putExtra(StringDecoder.decode("", ""), "GoogleServiceCheckActivity")
                intent.putExtra(StringDecoder.decode("", ""), null as String?)
                activity.startActivity(intent)
                Process.killProcess(Process.myPid())
                exitProcess(0)
            }
        )

        // Final spacer at the bottom
        Spacer(Modifier.height(10.dp))
    }
}
