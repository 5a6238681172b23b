/*
 * Decides whether a new fix is the same place as the last one saved, and stores and loads that
 * last location as JSON in preferences. checkSameLocation loads the saved point, measures the
 * great-circle distance, then either compares reverse-geocoded addresses or checks the distance
 * against a configured radius. saveLastLocation writes the record that getLastLocation reads, so
 * their JSON keys must stay matched.
 */
package app.tracker

import androidx.compose.animation.core.LocationStrings
import config.ConfigUtils
import strings.StringDecoder
import com.google.android.gms.maps.model.LatLng
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import org.json.JSONObject
import fenrato.locationtracker.familylocator.trackingapp.api.beans.LocationInfo

class LastLocationHelper(
    private val remoteService: GeoHelper,
    private val logger: LogFileManager,
    private val settings: AppSettings
) {

    /**
     * Returns false whenever either point is missing or cannot be parsed, so a first fix is never
     * treated as a repeat.
     */
    suspend fun checkSameLocation(locationToCompare: LatLng?): Boolean {
        if (locationToCompare == null) {
            return false
        }

        // Last location saved in preferences.
        val lastLocation = getLastLocation() ?: return false

        val lastLatLng = LocationStrings.parseLatLng(lastLocation.longitude_latitude ?: return false)
            ?: return false

        // Example: points 0.001° of latitude apart give about 6367000 × 0.0000175 ≈ 111 m, which
        // is inside the default 150 m limit.
        val distance = calculateDistance(locationToCompare, lastLatLng)
        logger.logToFile(StringDecoder.decode("", "") + distance)

        // The radius check is used unless the config flag is explicitly false.
        val geoCompare = !(ConfigUtils.getString(AppSettings.KEY_RADIUS_CHECK, true.toString())
            .toBooleanStrictOrNull() ?: true)
        return if (geoCompare) {
            // Compare reverse-geocoded addresses, only for fixes within 300 m.
            if (!(distance <= 300)) return false
            // The addresses are looked up one after the other, and the fixes match only when the
            // two results are equal.
            val addr1 = remoteService.reverseGeocode(
                locationToCompare.latitude, locationToCompare.longitude, ""
            )
            val addr2 = remoteService.reverseGeocode(
                lastLatLng.latitude, lastLatLng.longitude, ""
            )
            logger.logToFile(StringDecoder.decode("", "") + (addr1 == addr2))
            addr1 == addr2
        } else {
            // A limit that is not an integer falls back to 150 m, and a fix exactly on the limit
            // still counts as the same place.
            distance <= (ConfigUtils.getString(AppSettings.KEY_RADIUS_LIMIT, 150.toString()).toIntOrNull() ?: 150)
        }
    }

    companion object {

        /**
         * Returns null when nothing is stored, when the coordinate string is empty or when the
         * timestamp is not positive.
         */
        fun getLastLocation(): LocationInfo? {
            val locationJson = LocationJsonPrefs.locationJson
            if (locationJson.isEmpty()) {
                return null
            }
            val jsonObject = JSONObject(locationJson)
            val longitudeLatitude = jsonObject.optString(StringDecoder.decode("", ""))
            val timeline = jsonObject.optLong(StringDecoder.decode("", ""))
            return if (longitudeLatitude.isNotEmpty() && timeline > 0) {
                LocationInfo(
                    longitude_latitude = longitudeLatitude,
                    timeline = timeline
                )
            } else {
                null
            }
        }

        /**
         * Haversine formula on a spherical earth: a is the squared half-chord and c the angular
         * distance in radians, so the result is in metres.
         */
        private fun calculateDistance(latLng1: LatLng, latLng2: LatLng): Float {
            val earthRadius = 6367000 // Radius in meters (approx)
            val lat1 = latLng1.latitude.toRadians()
            val lon1 = latLng1.longitude.toRadians()
            val lat2 = latLng2.latitude.toRadians()
            val lon2 = latLng2.longitude.toRadians()

            val dLat = lat2 - lat1
            val dLon = lon2 - lon1

            val a = sin(dLat / 2).pow(2) + cos(lat1) * cos(lat2) * sin(dLon / 2).pow(2)
            val c = 2 * atan2(sqrt(a), sqrt(1 - a))
            return (earthRadius * c).toFloat()
        }

        fun Double.toRadians(): Double {
            return this * Math.PI / 180
        }

        fun saveLastLocation(toSend: LocationInfo) {
            // Stored as JSON in preferences.
            val jsonObject = JSONObject()
            jsonObject.put(StringDecoder.decode("", ""), toSend.longitude_latitude)
            jsonObject.put(StringDecoder.decode("", ""), toSend.timeline)

            LocationJsonPrefs.locationJson = jsonObject.toString()
        }
    }
}
