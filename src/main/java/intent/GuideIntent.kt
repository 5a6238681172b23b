package intent

/** What the guide's pages ask of its view model. */
sealed class GuideIntent {
    /** Look up a friend's invite code and bind to it. */
    data class EnterCode(val code: String) : GuideIntent()
}
