package mainevent

import app.base.BaseEvent

/** What the main screen's view model asks the screen to show. */
sealed class MainEvent : BaseEvent() {
    /** The error dialog, with the error's text. */
    data class ShowDialog(val message: String) : MainEvent()

    /** A top banner tip of a kind, with its text. */
    data class ShowTip(val type: Int, val text: String) : MainEvent()

    object Refresh : MainEvent()
}
