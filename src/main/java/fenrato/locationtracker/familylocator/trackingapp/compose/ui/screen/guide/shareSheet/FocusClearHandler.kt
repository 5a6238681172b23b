/*
 * Keyboard action handler that hides the soft keyboard. The action scope is ignored, and a null
 * controller makes the call do nothing.
 */
package fenrato.locationtracker.familylocator.trackingapp.compose.ui.screen.guide.shareSheet

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

class FocusClearHandler(private val keyboardController: SoftwareKeyboardController?) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(scope: KeyboardActionScope) {
        keyboardController?.hide()
    }
}
