package app.model

/** What a registered phone sends again: its push token. */
data class RegisterParams(val token: String)
