package fenrato.locationtracker.familylocator.trackingapp.compose.util

import android.provider.Telephony
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import analytics.AnalyticsTracker
import fenrato.locationtracker.familylocator.trackingapp.R

/** Pages keep to a phone's width: on a wider screen ([screenWidthDp]) they are centred with side margins. */
fun Modifier.pageMarginHorizontal(screenWidthDp: Int): Modifier =
    padding(horizontal = if (screenWidthDp > MAX_PAGE_WIDTH) ((screenWidthDp - MAX_PAGE_WIDTH) / 2).dp else 0.dp)

private const val MAX_PAGE_WIDTH = 600

/** The small arrow after a link text. */
fun nextIconModifier(): Modifier = Modifier.size(12.dp)

/** A Lottie animation fills its box. */
fun animationModifier(): Modifier = Modifier.fillMaxSize()

/** An app to share the invite with: its icon here, its name and package. */
class ShareAppInfo(@DrawableRes val icon: Int, val name: String, val pkg: String)

object ShareAppHelper {
    /** The phone's SMS app, when it has one. */
    fun findShareApp(): ShareAppInfo? {
        val context = AnalyticsTracker.appContext()
        val pkg = Telephony.Sms.getDefaultSmsPackage(context) ?: return null
        val packageManager = context.packageManager
        val label = try {
            packageManager.getApplicationLabel(packageManager.getApplicationInfo(pkg, 0)).toString()
        } catch (e: Exception) {
            return null
        }
        return ShareAppInfo(R.drawable.icon_messages, label, pkg)
    }
}
