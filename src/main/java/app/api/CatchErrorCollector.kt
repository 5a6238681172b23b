/*
 * Forwards each throwable passed to handle, unchanged, to the callback supplied at construction.
 */
package app.api

class CatchErrorCollector(private val onError: (Throwable) -> Unit) {

    fun handle(error: Throwable) {
        onError(error)
    }

}
