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
        val gcj = CoordTransform.toGcj02(loc.latitude, loc.longitude)
        val latLng = LatLng(gcj.latitude, gcj.longitude)
        return "${latLng.latitude},${latLng.longitude}"
    }

    fun String?.toLatLng(): LatLng? {
        try {
            if (this == null) return null
            val parts = this.split(StringDecoder.decode("", ""))
            return LatLng(parts[0].toDouble(), parts[1].toDouble())
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}
