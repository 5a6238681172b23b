package app.tracker

import app.storage.IntPref
import app.storage.MmkvStore
import app.storage.StringPref

/** The centres of the places where the phone stood still, and the count of impossible-speed fixes in a row. */
object LocationPrefs : MmkvStore() {
    override val name = "location_prefs"

    private var stillPointsJson by StringPref("pointsJson", "")
    var checkCount by IntPref("checkCount", 0)

    fun getPointsJson() = stillPointsJson

    fun setPointsJson(json: String) {
        stillPointsJson = json
    }
}
