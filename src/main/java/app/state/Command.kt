/*
 * Sealed BaseEvent hierarchy of commands, so a `when` over them can be exhaustive.
 */
package app.state

import app.base.BaseEvent

sealed class Command : BaseEvent() {
    /**
     * With the default, Text() carries a null text.
     */
    data class Text(val text: String? = null) : Command()
    object Start : Command()
    object Stop : Command()
    data class Label(val label: String) : Command()
    object Pause : Command()
    object Resume : Command()
    data class Toggle(val enabled: Boolean) : Command()
}
