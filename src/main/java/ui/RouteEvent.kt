package ui

/** Where the start goes next: [GUIDE] for a new user, else [MAIN]. */
data class RouteEvent(val type: Int) {
    companion object {
        const val MAIN = 0
        const val GUIDE = 1
    }
}
