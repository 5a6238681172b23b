/*
 * Adapts LocationRequirePage.requireSubtext to a two-argument lambda that holds the message and
 * the flags.
 */
package app.onboarding

class RequireSubtextLambda(private val message: String,
                           private val updateFlags: Int): (androidx.compose.runtime.g, Int) -> Unit {
    override fun invoke(wrapper: androidx.compose.runtime.g, int: Int) {
        // Sets the lowest bit on a copy of updateFlags, so the stored value never changes.
        LocationRequirePage.requireSubtext(updateFlags or 1, wrapper, message)
    }
}
