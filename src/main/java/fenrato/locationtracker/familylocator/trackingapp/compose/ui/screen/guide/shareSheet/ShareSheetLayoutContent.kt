/*
 * Draws the country-code selector as one full-width row. The row shows the view model's flag text,
 * then its code text, then a gray down-arrow icon. Both texts are read from view model state
 * during composition, so a change to the flag or the code redraws the row. The class holds no
 * state of its own beyond the view model reference.
 */
package fenrato.locationtracker.familylocator.trackingapp.compose.ui.screen.guide.shareSheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppFonts
import fenrato.locationtracker.familylocator.trackingapp.R
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm

class ShareSheetLayoutContent(
    private val viewModel: NewUserGuideVm
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
            // Padding is 8 dp on the sides and none on top or bottom. Children are centered
            // vertically so the two texts and the 20 dp icon share one center line.
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 0.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = viewModel.countryFlag.value,
                )
                // Weight 1 with fill gives the code text all width left over after the flag and
                // the arrow, which pushes the arrow to the right edge. The text is limited to one
                // line, so a long code does not wrap.
                Text(
                    text = viewModel.countryCode.value,
                    modifier = Modifier.weight(1.0f, fill = true),
                    fontSize = 18.sp,
                    fontFamily = AppFonts.bodyFont,
                    maxLines = 1,
                )
                // The icon has an empty content description and is tinted gray whatever colors the
                // drawable has.
                Image(
                    painter = painterResource(R.drawable.icon_arrow_down),
                    contentDescription = "",
                    modifier = Modifier.width(20.dp).height(20.dp),
                    colorFilter = ColorFilter.tint(Color.Gray),
                )
            }
    }
}
