/*
 * Closed event hierarchy whose only member is the singleton Refresh.
 */
package app.state

import app.base.BaseEvent

sealed class Notice : BaseEvent() {
    object Refresh : Notice()
}
