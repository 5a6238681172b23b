package app.intent

/** What the main screen sends its view model. */
sealed class MainIntent {
    /** The error dialog was closed. */
    object ErrorDialogItem : MainIntent()
}
