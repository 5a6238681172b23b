/*
 * Calls a() on the held controller, ignoring the scope it receives; a null controller makes it a
 * no-op.
 */
package fenrato.locationtracker.familylocator.trackingapp.compose.ui.screen.guide.shareSheet

import androidx.compose.foundation.text.n0_2
import androidx.compose.ui.platform.e3_2

class HideKeyboardOnSearch(private val keyboardController: e3_2?) :
    Function1<n0_2, Unit> {
    override fun invoke(scope: n0_2) {
        keyboardController?.a()
    }
}
