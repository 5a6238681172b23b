package androidx.compose.animation.core

import android.location.Location
import app.tracker.CoordTransform
import com.google.android.gms.maps.model.LatLng
import strings.StringDecoder

/** The members of the merged x0_2.kt (left out of the build) that the app calls: a fix as "lat,lng" and back. */
object LocationStrings {
    fun parseLatLng(text: String?): LatLng? = text.toLatLng()

    fun formatLatLng(loc: Location?): String? {
        if (loc == null) return null
        val c = CoordTransform.toGcj02(loc.latitude, loc.longitude)
        val gl = LatLng(c.latitude, c.longitude)
        return "${gl.latitude},${gl.longitude}"
    }

    fun String?.toLatLng(): LatLng? {
        try {
            if (this == null) return null
            val s = this.split(StringDecoder.decode("", ""))
            return LatLng(s[0].toDouble(), s[1].toDouble())
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}
