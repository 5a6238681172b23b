/*
 * Draws the confirm action at the foot of a dialog: one white button spanning the width, with its
 * label in the app's title font and a fixed blue. Taps go straight to onAccept.
 */
package components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppFonts

/** A dialog's full-width confirm button. */
@Composable
fun DialogButton(text: String, onAccept: () -> Unit) {
    // The 26 dp corner radius is half the 52 dp height, so both ends are fully round.
    Button(
        onClick = onAccept,
        modifier = Modifier.fillMaxWidth().height(52.dp),
        shape = RoundedCornerShape(26.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
    ) {
        Text(text = text, style = TextStyle(color = Color(0xFF2E91FE), fontSize = 18.sp, fontFamily = AppFonts.titleFont))
    }
}
