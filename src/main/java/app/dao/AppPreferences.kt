package app.dao

import app.storage.LongPref
import app.storage.MmkvStore
import app.storage.StringPref

/** The signed-in user's settings. */
object AppPreferences : MmkvStore() {
    override val name = "app_preferences"

    val instance get() = this

    var userId by StringPref("userId", "")

    /** A debug override of the offline check's interval; 0 when unset. */
    var checkIntervalOverride by LongPref("checkIntervalOverride")

    fun currentUserId() = userId
}
