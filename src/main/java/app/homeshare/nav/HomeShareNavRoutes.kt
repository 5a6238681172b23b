/*
 * Route names as plain strings; navigation finds a destination only by the exact string.
 */
package app.homeshare.nav

/** The routes of HomeShareNavHost. */
object HomeShareNavRoutes {
    const val INIT = "init"
    const val NEW_USER_GUIDE = "new_user_guide"
    const val HOME = "home"
    const val SHARE_COMPLETE = "share_complete"
    const val EXIT_APP = "exit_app"
}
