package maps

import com.google.android.gms.maps.model.LatLng
import strings.StringDecoder

/** A server position ("lat" separator "lng") as a LatLng, or null when it does not parse. */
fun String?.x(): LatLng? {
    try {
        if (this == null) return null
        val s = this.split(StringDecoder.decode("", ""))
        return LatLng(s[0].toDouble(), s[1].toDouble())
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
}
