/*
 * Closed event hierarchy, a BaseEvent, whose only value is Dismiss.
 */
package app.state

import app.base.BaseEvent

sealed class Alert : BaseEvent() {
    object Dismiss : Alert()
}
