package app.events

/** The name the guide sends for the user. */
data class NewUserGuideArgs(val name: String)
