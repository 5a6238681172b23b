/*
 * Draws the open-settings action as a transparent outlined button with a 1 dp white border and a
 * white label, so it is visible only against a non-white backdrop. Taps go straight to onClick.
 */
package components

import androidx.compose.material.OutlinedButton
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fenrato.locationtracker.familylocator.trackingapp.R
import theme.AppFonts

/** The button that opens the app's page in the system settings. */
@Composable
fun OpenSettingsButton(onClick: () -> Unit) {
    OutlinedButton(
        onClick = onClick,
        border = BorderStroke(1.dp, Color.White),
        colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.Transparent),
    ) {
        // The white set in the TextStyle overrides the content colour that the outlined button
        // colours would otherwise give the label.
        Text(text = stringResource(R.string.open_settings), style = TextStyle(color = Color.White, fontSize = 16.sp, fontFamily = AppFonts.bodyFont))
    }
}
