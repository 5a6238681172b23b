package app.ui

/**
 * Click handler that forwards to [action].
 */
class UnitActionLambda(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
