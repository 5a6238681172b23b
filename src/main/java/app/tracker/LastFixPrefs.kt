package app.tracker

import android.location.Location
import app.model.TrackPoint
import app.storage.DoublePref
import app.storage.FloatPref
import app.storage.IntPref
import app.storage.LongPref
import app.storage.MmkvStore
import fenrato.locationtracker.familylocator.trackingapp.data.ActivityStatus

/**
 * The last two accepted fixes: [lastPoint] is the newest; [time], [latitude], [longitude], [accuracy] and
 * [statusCode] hold the one before it.
 */
object LastFixPrefs : MmkvStore() {
    override val name = "last_fix"

    var time by LongPref("time")
    var latitude by DoublePref("latitude")
    var longitude by DoublePref("longitude")
    var accuracy by FloatPref("accuracy")
    var statusCode by IntPref("statusCode", ActivityStatus.UNKNOWN.code)

    private var lastTime by LongPref("lastTime")
    private var lastLatitude by DoublePref("lastLatitude")
    private var lastLongitude by DoublePref("lastLongitude")
    private var lastAccuracy by FloatPref("lastAccuracy")
    private var lastStatusCode by IntPref("lastStatusCode", ActivityStatus.UNKNOWN.code)

    fun lastPoint() = TrackPoint(Location("").apply {
        latitude = lastLatitude
        longitude = lastLongitude
        time = lastTime
        accuracy = lastAccuracy
    }, ActivityStatus.fromCode(lastStatusCode))

    /** Keeps an accepted fix as the newest; the newest so far becomes the one before it. */
    fun save(point: TrackPoint) {
        time = lastTime
        latitude = lastLatitude
        longitude = lastLongitude
        accuracy = lastAccuracy
        statusCode = lastStatusCode
        lastTime = point.location.time
        lastLatitude = point.location.latitude
        lastLongitude = point.location.longitude
        lastAccuracy = point.location.accuracy
        lastStatusCode = point.status.code
    }
}
