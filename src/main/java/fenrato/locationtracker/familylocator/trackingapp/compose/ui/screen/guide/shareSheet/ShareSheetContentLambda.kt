/*
 * Content lambda that renders one CountryRow for the captured code entry and dismiss callback,
 * using the composer it is given.
 */
package fenrato.locationtracker.familylocator.trackingapp.compose.ui.screen.guide.shareSheet

import androidx.compose.runtime.Composer
import fenrato.locationtracker.familylocator.trackingapp.compose.bean.PhoneCodeBean

class ShareSheetContentLambda(
    private val phoneCode: PhoneCodeBean,
    private val onDismiss: () -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        flags: Int,
    ) {
        // The incoming flags are ignored. The stored changed value is passed on with its lowest
        // bit set, so 4 becomes 5.
        CountryRow(
            phoneCode,
            onDismiss,
            composer,
            changed or 1,
        )
    }
}
