package app.dao

import app.storage.BooleanPref
import app.storage.LongPref
import app.storage.MmkvStore
import app.storage.StringPref

/** The signed-in user's settings. */
object AppPreferences : MmkvStore() {
    override val name = "app_preferences"

    val instance get() = this

    var userId by StringPref("userId", "")

    var inviteCode by StringPref("inviteCode", "")

    var userName by StringPref("userName", "")

    var email by StringPref("email", "")

    var avatarUrl by StringPref("avatarUrl", "")

    /** This phone's push token. */
    var pushToken by StringPref("pushToken", "")

    /** Whether someone has shared their location with me. */
    var hasBeLocator by BooleanPref("hasBeLocator", false)

    /** Whether the history screen's detail tip has been seen. */
    var detailTipShown by BooleanPref("detailTipShown", false)

    /** A debug override of the offline check's interval; 0 when unset. */
    var checkIntervalOverride by LongPref("checkIntervalOverride")

    /** Whether the app's optional features (ads, analytics) are on. */
    var featuresEnabled by BooleanPref("featuresEnabled", true)

    private var storedDeviceId by StringPref("deviceId", "")

    fun currentUserId() = userId

    fun getDeviceId() = storedDeviceId

    fun setDeviceId(id: String) {
        storedDeviceId = id
    }
}
