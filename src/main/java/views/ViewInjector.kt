package views

import fenrato.locationtracker.familylocator.trackingapp.view.UserIconView

/** The injector app.di.ViewComponent implements. */
interface ViewInjector {
    fun injectUserIcon(userIconView: UserIconView)
}
