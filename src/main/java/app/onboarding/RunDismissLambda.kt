/*
 * Wraps a dismiss callback so that each invoke forwards straight to it.
 */
package app.onboarding

class RunDismissLambda(private val callback: () -> Unit): () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}
