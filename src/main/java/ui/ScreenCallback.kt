package ui

/** The injector of a screen with nothing to inject (app.di.ActivityComponent). */
interface ScreenCallback {
    fun injectSkipped()
}
