/*
 * Shows one place on a lite-mode Google map, with a centred progress spinner over it until the map
 * arrives. The map is requested in init, and onMapReady stores it, hides the spinner and draws.
 * Drawing needs both the map and latLng, so a caller that sets latLng before the map is ready gets
 * it drawn by onMapReady, and one that sets it afterwards must call drawPath itself.
 */
package fenrato.locationtracker.familylocator.trackingapp.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

/** A row's small map of one place, with a spinner until the map is ready. */
class SimpleMapWithLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), OnMapReadyCallback {
    private val mapView = MapView(context, GoogleMapOptions().liteMode(true))
    private val loadingView = ProgressBar(context)
    private var map: GoogleMap? = null

    /** The place to show. */
    var latLng: LatLng? = null

    val isMapReady get() = map != null

    init {
        addView(mapView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(loadingView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // MapView needs onCreate before getMapAsync; null means there is no saved state to
        // restore.
        mapView.onCreate(null)
        mapView.getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        loadingView.visibility = GONE
        drawPath()
    }

    /** Marks [latLng] on the map and centres it there. */
    fun drawPath() {
        val map = map ?: return
        val place = latLng ?: return
        // Clearing first leaves a single marker when drawPath runs again for a new place.
        map.clear()
        map.addMarker(MarkerOptions().position(place))
        // moveCamera jumps straight to the place without animating.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(place, ZOOM))
    }

    companion object {
        private const val ZOOM = 15f
    }
}
