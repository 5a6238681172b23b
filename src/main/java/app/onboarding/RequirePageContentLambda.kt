/*
 * Renders the location-require card as a composable that takes an AnimatedVisibilityScope. A
 * full-width Android view fills the outer box, and a bottom-aligned overlay row shows two texts
 * beside a small Lottie animation. The image-view holder, the loaded composition and the progress
 * state all come from the caller, and each recomposition reads their current values.
 */
package app.onboarding

import android.widget.ImageView
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import fenrato.locationtracker.familylocator.trackingapp.R
import fenrato.locationtracker.familylocator.trackingapp.compose.util.animationModifier
import theme.AppFonts

/** The location-require page's card: the kept card image, over it the title, the subtext and a small animation. */
class RequirePageContentLambda(private val imageViewState: MutableState<ImageView?>,
                               private val progressState: LottieCompositionResult,
                               private val progressValue: State<Float>): @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // Every child chain starts from this empty Modifier, so no modifier from a caller reaches
        // the card.
        val modifier = Modifier

        // Outer box
        Box(modifier.fillMaxWidth().wrapContentHeight()) {
            // Remembered factory for the image view, recreated when the state changes
            val viewFactory = remember(imageViewState) { KeepCardImageFactory(imageViewState) }
            // The image is drawn first, so the bottom box declared after it is painted on top of
            // the image; the outer box's height wraps its tallest child.
            AndroidView(viewFactory, modifier.fillMaxWidth())

            // Bottom box
            val spacing = 20f
            // spacing is used twice: as the 20 dp gap from the bottom edge here and as the
            // animation box's height below, so changing it moves both.
            Box(modifier.padding(bottom = spacing.dp).fillMaxWidth().wrapContentHeight().align(Alignment.BottomCenter)) {
                // Row holding the texts and the animation
                Row(modifier.fillMaxWidth().padding(horizontal = 45.dp), verticalAlignment = Alignment.CenterVertically) {
                    // Weighted column with the two texts
                    Column(modifier.weight(1.0f, true)) {
                        Text(stringResource(R.string.app_title), fontSize = 16.sp, fontFamily = AppFonts.titleFont)
                        Text(stringResource(R.string.location_in_use), fontSize = 13.sp, fontFamily = AppFonts.bodyFont)
                    }

                    // Box with the animation
                    Box(modifier.height(spacing.dp).width(40.dp)) {
                        // progressState.value stays null until the composition has loaded; reading
                        // it and progressValue.value here makes a change to either one recompose
                        // this call.
                        LottieAnimation(progressState.value, progressValue.value, animationModifier())
                    }
                }
            }
        }
    }
}
