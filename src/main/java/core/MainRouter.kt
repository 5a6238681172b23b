package core

import android.content.Context
import android.content.Intent
import ui.RouteEvent
import fenrato.locationtracker.familylocator.trackingapp.activity.MainActivity
import fenrato.locationtracker.familylocator.trackingapp.activity.NewUserGuideActivity

/** Holds where the start goes after the splash, and builds the intent for it. */
class MainRouter {
    private var route = RouteEvent(RouteEvent.MAIN)

    fun navigate(event: RouteEvent) {
        route = event
    }

    /** The screen of the route set last (the main screen unless told otherwise); the route is then reset. */
    fun nextScreen(context: Context): Intent {
        val screen = if (route.type == RouteEvent.GUIDE) NewUserGuideActivity::class.java else MainActivity::class.java
        route = RouteEvent(RouteEvent.MAIN)
        return Intent(context, screen)
    }
}
