/*
 * Composables that the guide pages assemble. GuideTopBar wraps GuideBackButton, and both
 * GuideNextButton and the hint's "got it" reuse GuideBottomButton. GuideHintDialog is driven by a
 * MutableTransitionState that the caller owns: setting its targetState to true shows the sheet,
 * and each close path sets it back to false. Colours and fonts come from AppColors and AppFonts.
 */
package components

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fenrato.locationtracker.familylocator.trackingapp.R
import theme.AppColors
import theme.AppFonts

// The guide's UI kit: bars, buttons, list items and the hint sheet its pages share.

/** The round back arrow at a page's top left. */
@Composable
fun GuideBackButton(onClick: () -> Unit) {
    // The 18 dp radius is half the 36 dp size, and clip comes before clickable, so both the image
    // and its tap ripple are circles.
    Image(
        painterResource(R.drawable.icon_back),
        contentDescription = stringResource(R.string.back),
        modifier = Modifier.size(36.dp).clip(RoundedCornerShape(18.dp)).clickable(onClick = onClick)
    )
}

/** The "skip" text at a page's top right. */
@Composable
fun GuideSkipButton(onClick: () -> Unit) {
    // clickable precedes padding, so the 8 dp around the text is part of the tap area.
    Text(
        stringResource(R.string.skip),
        Modifier.clickable(onClick = onClick).padding(8.dp),
        style = TextStyle(color = AppColors.textSecondary, fontSize = 15.sp, fontFamily = AppFonts.bodyFont)
    )
}

/** A page's top bar: the back button. */
@Composable
fun GuideTopBar(onBackPress: () -> Unit) {
    // The 48 dp row centres the 36 dp back button vertically.
    Row(Modifier.fillMaxWidth().height(48.dp), verticalAlignment = Alignment.CenterVertically) {
        GuideBackButton(onBackPress)
    }
}

/** The full-width primary button at a page's bottom. */
@Composable
fun GuideBottomButton(text: String, onClick: () -> Unit, enabled: Boolean = true) {
    // When disabled, the button keeps its shape but shows the primary colour at 40% alpha, and
    // clickable(enabled = false) ignores taps. The 28 dp radius is half the 56 dp height.
    Box(
        Modifier.fillMaxWidth().height(56.dp).clip(RoundedCornerShape(28.dp))
            .background(if (enabled) AppColors.primary else AppColors.primary.copy(alpha = 0.4f))
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(text, style = TextStyle(color = Color.White, fontSize = 18.sp, fontFamily = AppFonts.titleFont))
    }
}

/** The "next" button, enabled once the page is answered. */
@Composable
fun GuideNextButton(enabled: Boolean, onNext: () -> Unit) {
    GuideBottomButton(stringResource(R.string.next), onNext, enabled)
}

/** The small "show me how" action under a page's title. */
@Composable
fun GuideActionButton(onClick: () -> Unit) {
    // Order matters: clip then background paint a 16 dp pill, clickable covers that pill, and the
    // padding after it enlarges the pill and its tap area around the text.
    Text(
        stringResource(R.string.how_to_allow),
        Modifier.clip(RoundedCornerShape(16.dp)).background(AppColors.selectedBackground)
            .clickable(onClick = onClick).padding(horizontal = 14.dp, vertical = 6.dp),
        style = TextStyle(color = AppColors.primary, fontSize = 14.sp, fontFamily = AppFonts.bodyFont)
    )
}

/** One choice in a list: icon, name, arrow. */
@Composable
fun GuideItem(@DrawableRes icon: Int, typeName: String, onclick: () -> Unit) {
    // The vertical padding before the size spaces rows 6 dp apart outside the card. The horizontal
    // padding after clickable insets the content inside the tappable 64 dp card.
    Row(
        Modifier.fillMaxWidth().padding(vertical = 6.dp).height(64.dp).clip(RoundedCornerShape(16.dp))
            .background(AppColors.lightBackground).clickable(onClick = onclick).padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painterResource(icon), contentDescription = "", modifier = Modifier.size(36.dp))
        Spacer(Modifier.width(14.dp))
        // weight(1f) takes the width left after the icon, spacer and arrow, which pushes the arrow
        // to the right edge.
        Text(typeName, Modifier.weight(1f), style = TextStyle(color = Color.Black, fontSize = 16.sp, fontFamily = AppFonts.titleFont))
        Image(painterResource(R.drawable.icon_next), contentDescription = "")
    }
}

/** A hint that slides up over the page while [shown] is true; tapping outside or "got it" closes it. */
@Composable
fun GuideHintDialog(title: String, message: String, shown: MutableTransitionState<Boolean>) {
    // The hint stays composed while either state is true, so the exit animation can finish after
    // targetState turns false. Once both are false, the scrim goes as well.
    if (shown.currentState || shown.targetState) {
        // Tapping the 40% black scrim closes the hint. The null indication and a fresh interaction
        // source give that tap no ripple.
        Box(
            Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.4f))
                .clickable(MutableInteractionSource(), null) { shown.targetState = false },
            contentAlignment = Alignment.BottomCenter
        ) {
            // The sheet is offset by its own full height (it), so it slides in from just below the
            // screen and out the same way while fading.
            AnimatedVisibility(shown, enter = slideInVertically { it } + fadeIn(), exit = slideOutVertically { it } + fadeOut()) {
                Column(
                    Modifier.fillMaxWidth().clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                        .background(Color.White).padding(20.dp)
                ) {
                    Text(title, style = TextStyle(color = Color.Black, fontSize = 20.sp, fontFamily = AppFonts.titleFont))
                    Spacer(Modifier.height(12.dp))
                    Text(message, style = TextStyle(color = AppColors.textSecondary, fontSize = 15.sp, fontFamily = AppFonts.bodyFont, textAlign = TextAlign.Start))
                    Spacer(Modifier.height(20.dp))
                    // Closes the hint the same way the scrim does, so the exit animation runs.
                    GuideBottomButton(stringResource(R.string.got_it), { shown.targetState = false })
                }
            }
        }
    }
}
