/*
 * Draws a white card of caller-chosen width in dp with rounded corners, stacking a title, a
 * subtitle and one tappable action text from top to bottom. Height follows the content, and the
 * caller's onClick runs only when the action text is tapped, not the rest of the card.
 */
package app.ui

import androidx.compose.foundation.background
import fenrato.locationtracker.familylocator.trackingapp.R
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors
import theme.AppFonts

/**
 * Rounded card with a title, a subtitle and a clickable action text.
 */
@Composable
fun TitledButtonContent(
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    width: Int,
) = Box(
    modifier = Modifier
        .width(width.dp)
        .wrapContentHeight()
        .clip(RoundedCornerShape(15))
        .background(color = Color.White),
) {
    // The 16 dp padding sits inside the clip, so the white background reaches the card's edges
    // while the text stays inset.
    Column(
        modifier = Modifier.padding(16.dp),
    ) {
        Text(
            text = title,
            style = TextStyle(
                color = Color.Gray,
                fontSize = 18.sp,
                fontFamily = AppFonts.headingFamily,
            ),
        )
        // Gives 12 dp between title and subtitle.
        Spacer(Modifier.height(12.dp))
        Text(
            text = subtitle,
            style = TextStyle(
                color = AppColors.textSecondary,
                fontSize = 16.sp,
                fontFamily = AppFonts.bodyFamily,
            ),
        )
        // A larger 16 dp gap sets the action row apart from the text above it.
        Spacer(Modifier.height(16.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The handler is wrapped in UnitActionLambda and remembered with onClick as key, so
            // recompositions reuse one wrapper until the caller passes a different onClick; the
            // wrapper just forwards the call.
            Text(
                text = stringResource(R.string.got_it),
                style = TextStyle(
                    color = AppColors.accent,
                    fontSize = 16.sp,
                    fontFamily = AppFonts.headingFamily,
                ),
                modifier = Modifier
                    .clickable(onClick = remember(onClick) { UnitActionLambda(onClick) }),
            )
        }
    }
}
