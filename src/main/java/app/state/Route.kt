/*
 * Sealed BaseEvent hierarchy of navigation targets.
 */
package app.state

import app.base.BaseEvent

sealed class Route : BaseEvent() {
    object Home : Route()
    object Settings : Route()
    data class Blank(val value: String) : Route()
    data class Named(val name: String) : Route()
    /**
     * Omitted coordinates default to 0.
     */
    data class Position(val row: Int = 0, val column: Int = 0) : Route()
}
