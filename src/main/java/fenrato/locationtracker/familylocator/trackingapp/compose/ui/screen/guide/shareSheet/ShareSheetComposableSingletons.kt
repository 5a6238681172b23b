/*
 * Holds TitleComposable in one val, so every read returns the same lambda.
 */
package fenrato.locationtracker.familylocator.trackingapp.compose.ui.screen.guide.shareSheet

import androidx.compose.runtime.Composable

object ShareSheetComposableSingletons {
    val titleLambda: @Composable () -> Unit = TitleComposable
}
