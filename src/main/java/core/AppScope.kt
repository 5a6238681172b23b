package core

/** The app-wide scope a view model may be handed (nothing hands one yet). */
class AppScope
