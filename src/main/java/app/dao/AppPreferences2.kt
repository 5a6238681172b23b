package app.dao

import app.storage.BooleanPref
import app.storage.MmkvStore
import strings.StringDecoder

object AppPreferences2 : MmkvStore() {

    var isTrackingEnabled by booleanPref(StringDecoder.decode("", ""))
    var trackingEnabled by booleanPref(StringDecoder.decode("", ""))
    var updateInterval by booleanPref(StringDecoder.decode("", ""))
    var lastSyncTime by BooleanPref(key = StringDecoder.decode("", ""), defaults = false)
    var locatorEnabled by BooleanPref(key = StringDecoder.decode("", ""), defaults = false)

    override fun getName(): String = StringDecoder.decode("", "")
}
