package event

/** What the me tab sends its view model: a new name and photo, or an account to bind. */
sealed class ChatMessage {
    data class TextMessage(val imagePath: String?, val nickname: String?) : ChatMessage()

    data class BindAccountArgs(val account: String) : ChatMessage()
}
