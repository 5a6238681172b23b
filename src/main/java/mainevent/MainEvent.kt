package mainevent

import app.base.BaseEvent

/** What the main screen's view model asks the screen to show. */
sealed class MainEvent : BaseEvent() {
    /** The error dialog, with the error's text. */
    data class ShowDialog(val message: String) : MainEvent()

    /** A top banner tip: its text (a string resource) and its level (2 a warning). */
    data class ShowTip(val textRes: Int, val level: Int) : MainEvent()

    object Refresh : MainEvent()
}
