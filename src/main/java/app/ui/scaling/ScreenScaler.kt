/*
 * Wraps Compose content so its dp values scale with the device's smallest screen width, snapped to
 * fixed breakpoints, and its LocalConfiguration reports screen size in those scaled units.
 */
package app.ui.scaling

import android.content.res.Configuration

import androidx.activity.l_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

object ScreenScaler {

    /**
     * Keep these in ascending order, since scaledContent takes the last entry not above the device
     * width and falls back to the first.
     */
    @JvmField
    val widthBreakpoints: List<Int> = l_2.i(340, 360, 375, 380, 400)

    // Scales the density by the largest width breakpoint the device reaches, relative to a 375dp design width,
    // and reports the screen size in the scaled dp units to the content.
    @JvmStatic
    @Composable
    fun scaledContent(
        content: @Composable () -> Unit,
    ) {
        val mDensity = LocalDensity.current.density
        val smallestScreenWidthDp = LocalContext.current.resources.configuration.smallestScreenWidthDp
        // With a smallest width of 320dp no entry matches, so 340 is used and the scale is 340/375
        // ≈ 0.907; at 393dp it is 380/375 ≈ 1.013.
        val currentScreenWidth =
            (widthBreakpoints.lastOrNull { smallestScreenWidthDp >= it } ?: widthBreakpoints.first()).toFloat()

        val densityScale = currentScreenWidth / 375f
        val fontScale = LocalDensity.current.fontScale
        CompositionLocalProvider(
            LocalDensity provides Density(mDensity * densityScale, fontScale)
        ) {
            // LocalDensity here is already the scaled one, so converting pixels gives sizes in
            // scaled dp.
            val mResources = LocalContext.current.resources
            val configuration = Configuration(mResources.configuration).apply {
                screenWidthDp = with(LocalDensity.current) {
                    mResources.displayMetrics.widthPixels.toDp()
                }.value.toInt()
                screenHeightDp = with(LocalDensity.current) {
                    mResources.displayMetrics.heightPixels.toDp()
                }.value.toInt()
            }
            CompositionLocalProvider(LocalConfiguration provides configuration) {
                content()
            }
        }
    }
}
