package fenrato.locationtracker.familylocator.trackingapp.fragment

import app.di.EntryPointFragment
import app.tracker.AvatarStyleProvider
import app.tracker.GeoHelper
import core.MapPresenter
import core.Settings

/** The map tab: the people I locate; its content comes with the map job. */
class MapFragment : EntryPointFragment() {
    lateinit var mapPresenter: MapPresenter
    lateinit var worker: AvatarStyleProvider
    lateinit var addressComponent: GeoHelper
    lateinit var settings: Settings

    override fun inject() = (generatedComponent() as FragmentCallback).injectMap(this)
}
