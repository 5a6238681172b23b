/*
 * Wraps a no-argument function and runs it each time this is invoked.
 */
package app.onboarding

class ThunkLambda(
    val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
