package callbacks

/** An action run on a view model's behalf. */
interface ActionCallback {
    operator fun invoke()
}
