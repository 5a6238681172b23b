/*
 * Wraps a callback so that each invoke forwards straight to it.
 */
package app.onboarding

class RunCallbackLambda(private val callback: () -> Unit): () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}
