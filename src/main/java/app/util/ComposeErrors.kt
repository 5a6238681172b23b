/*
 * Gives a composable page hooks on its screen's lifecycle. rememberLifecycleObserver builds one
 * LifecycleHooks per lifecycle of the current owner, and its onResume keeps an observer registered
 * for as long as the calling composable stays in the composition. That observer calls the newest
 * action on every ON_RESUME.
 */
package app.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

/** A page's hooks on its screen's lifecycle. */
object ComposeErrors {
    @Composable
    fun rememberLifecycleObserver(): LifecycleHooks {
        val lifecycle = LocalLifecycleOwner.current.lifecycle
        // Keyed on the lifecycle, so a new owner gets a new hooks object rather than one bound to
        // the old lifecycle.
        return remember(lifecycle) { LifecycleHooks(lifecycle) }
    }
}

class LifecycleHooks(private val lifecycle: Lifecycle) {
    /** Runs [action] each time the screen resumes while the page is shown. */
    @Composable
    fun onResume(action: () -> Unit) {
        // The observer reads the action through this state, so it calls the latest lambda without
        // being re-registered on each recomposition.
        val current = rememberUpdatedState(action)
        DisposableEffect(lifecycle) {
            val observer = LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_RESUME) current.value() }
            lifecycle.addObserver(observer)
            // Removing the observer when the page leaves stops calls into a page no longer shown.
            onDispose { lifecycle.removeObserver(observer) }
        }
    }
}
