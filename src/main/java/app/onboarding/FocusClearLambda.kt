/*
 * Ignores the interaction it receives and calls a() on textToolbar, doing nothing when textToolbar
 * is null.
 */
package app.onboarding

import androidx.compose.foundation.text.n0_2
import androidx.compose.ui.platform.e3_2

class FocusClearLambda(
    val textToolbar: e3_2?
) : (n0_2) -> Unit {
    override fun invoke(interaction: n0_2) {
        textToolbar?.a()
    }
}
