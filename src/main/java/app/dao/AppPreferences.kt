package app.dao

import app.storage.BooleanPref
import app.storage.IntPref
import app.storage.LongPref
import app.storage.MmkvStore
import app.storage.StringPref
import strings.StringDecoder

/** The signed-in user's settings. */
object AppPreferences : MmkvStore() {
    override val name = "app_preferences"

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

    /** The purpose chosen in the guide: 1 or 2, 0 before. */
    var userPurpose by IntPref("userPurpose", 0)

    /** Set once the guide bound a friend's code. */
    var isFirstLaunchDone by BooleanPref("isFirstLaunchDone", false)
    var isLocationEnabled by BooleanPref("isLocationEnabled", false)

    private var storedDeviceId by StringPref("deviceId", "")

    var isTrackingEnabled by booleanPref(StringDecoder.decode("", ""))
    var updateInterval by booleanPref(StringDecoder.decode("", ""))
    var lastSyncTime by BooleanPref(StringDecoder.decode("", ""), false)
    var locatorEnabled by BooleanPref(StringDecoder.decode("", ""), false)

    fun getDeviceId() = storedDeviceId

    fun setDeviceId(id: String) {
        storedDeviceId = id
    }
}
