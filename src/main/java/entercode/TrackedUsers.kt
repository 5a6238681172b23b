package entercode

import fenrato.locationtracker.familylocator.trackingapp.api.beans.UserInfo

/** What the screens ask of BeLocatedVm: enter a friend's code, and rename, hide/show or disconnect one who locates me. */
sealed class TrackedUsers {
    /** A code typed in: look its owner up (user/query). */
    data class Query(val code: String) : TrackedUsers()

    /** The owner shown was accepted: bind to them (position/bind). */
    object Confirm : TrackedUsers()

    class InputCleared : TrackedUsers()

    /** Rename [user] to [name]. */
    data class Request(val user: UserInfo, val name: String) : TrackedUsers()

    /** Show my location to [user] or hide it. */
    data class Display(val user: UserInfo, val visible: Boolean) : TrackedUsers()

    /** Stop letting [user] locate me. */
    data class DisconnectArgs(val user: UserInfo) : TrackedUsers()
}
