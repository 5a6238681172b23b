/*
 * Draws one row of a lazy contact list: the index picks a ContactBean from items, and the row
 * shows a round avatar with the name's capitalised first letter, the name on one line, and a share
 * button. Tapping the button stores that bean in vm.selectedContact and only then calls nextClick,
 * so whatever nextClick starts can read the chosen contact from the view model. Being itself a
 * composable (LazyItemScope, Int) function, an instance can serve directly as item content.
 */
package fenrato.locationtracker.familylocator.trackingapp.compose.ui.screen.guide.shareSheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import fenrato.locationtracker.familylocator.trackingapp.R
import fenrato.locationtracker.familylocator.trackingapp.compose.bean.ContactBean
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.NewUserGuideVm
import theme.AppColors
import theme.AppFonts
import app.ui.AutoFitText
import app.ui.TextFitMode

class ContactItemContent(
    private val items: List<ContactBean>,
    private val vm: NewUserGuideVm,
    private val nextClick: () -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) = with(itemScope) {
        // Indexes items without a bounds check, so items must cover every index the caller passes
        // in.
        val bean = items[index]
        Spacer(Modifier.height(12.dp))
        Row(
            Modifier.fillMaxWidth().height(32.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                Modifier.height(28.dp).width(28.dp)
                    .clip(RoundedCornerShape(14.dp)).background(AppColors.avatarBackground),
                contentAlignment = Alignment.Center
            ) {
                // The letter is drawn in both branches, and name must be non-empty because first()
                // throws on an empty string.
                if (bean.img.isEmpty()) {
                    Text(
                        bean.name.first().toString().uppercase(),
                        style = TextStyle(color = Color.White)
                    )
                } else {
                    // A Box draws later children over earlier ones, so the UriImage below is
                    // layered on top of this letter.
                    Text(
                        bean.name.first().toString().uppercase(),
                        style = TextStyle(color = Color.White)
                    )
                    // A 14 dp corner radius on a 28 dp square is half its side, which clips the
                    // image to a circle matching its box.
                    UriImage(
                        Modifier.height(28.dp).width(28.dp)
                            .clip(RoundedCornerShape(14.dp)).background(AppColors.avatarBackground),
                        bean.img
                    )
                }
            }
            Spacer(Modifier.width(12.dp))
            // weight(1f) gives the name whatever width is left after the 28 dp avatar, the 12 and
            // 10 dp spacers and the 78 dp button.
            Text(
                bean.name,
                Modifier.weight(1f),
                fontFamily = AppFonts.bodyFont,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(fontSize = 16.sp)
            )
            Spacer(Modifier.width(10.dp))
            Box(
                Modifier.width(78.dp).height(32.dp).clip(
                    RoundedCornerShape(10.dp)
                ).background(AppColors.primary).clickable {
                    // Assigned before nextClick so the next step already finds this contact in the
                    // view model.
                    vm.selectedContact = bean
                    nextClick()
                },
                contentAlignment = Alignment.Center
            ) {
                // Inside the 78 dp button, 5 dp padding on each side leaves 68 dp for a label
                // styled at 14 sp, with 8 sp given as the fit mode's minimum size.
                AutoFitText.fitText(
                    AnnotatedString(stringResource(R.string.share)),
                    Modifier.padding(horizontal = 5.dp),
                    maxLines = 1,
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 14.sp,
                        fontFamily = AppFonts.bodyFont
                    ),
                    fitMode = TextFitMode.End(minFontSize = 8.sp)
                )
            }
        }
        Spacer(Modifier.height(12.dp))
    }
}
