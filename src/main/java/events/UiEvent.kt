package events

/** What a person's history screen asks of its view model (LocationListVm). */
sealed class UiEvent {
    object ActionClicked : UiEvent()
    object BackClicked : UiEvent()
    object ShowDialog : UiEvent()
    object DeleteConfirmed : UiEvent()
    object DeleteDismissed : UiEvent()

    /** A new name for the person, and the path of a new photo ("" or null for none). */
    data class UpdateProfile(val path: String?, val firstName: String) : UiEvent()
}
