/*
 * Persists the online-status flags and the last locator message time in a key-value store named
 * on_line_checker, with each property backed by its own preference key.
 */
package app.tracker

import app.storage.BooleanPref
import app.storage.LongPref
import app.storage.MmkvStore

object OnlineStatusPrefs : MmkvStore() {
    override val name = "on_line_checker"

    var lastLocatorMessageTime by LongPref("lastLocatorMessageTime")
    private var mainForegroundState by BooleanPref("isMainForeground", false)
    var isLocatorAndBeLocatorOffline by BooleanPref("isLocatorAndBeLocatorOffline", false)

    fun isMainForeground() = mainForegroundState

    fun setMainForeground(value: Boolean) {
        mainForegroundState = value
    }
}
