/*
 * Renders the choose_a_contact string resource as the share sheet title. It takes no parameters,
 * so it shows the same text wherever it is placed.
 */
package fenrato.locationtracker.familylocator.trackingapp.compose.ui.screen.guide.shareSheet

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

import theme.AppFonts

import fenrato.locationtracker.familylocator.trackingapp.R

/**
 * The colour goes through TextStyle, while the 18sp size and AppFonts.titleFont are set directly
 * on Text.
 */
val TitleComposable: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.choose_a_contact),
        fontSize = 18.sp,
        fontFamily = AppFonts.titleFont,
        style = TextStyle(
            color = Color.Black
        )
    )
}
