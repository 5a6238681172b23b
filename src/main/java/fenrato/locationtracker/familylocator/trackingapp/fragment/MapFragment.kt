package fenrato.locationtracker.familylocator.trackingapp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.avatar.AvatarGenerator
import app.di.EntryPointFragment
import app.tracker.AvatarStyleProvider
import app.tracker.GeoHelper
import com.google.android.gms.maps.model.LatLng
import core.MapPresenter
import core.Settings
import event.MapEvent
import fenrato.locationtracker.familylocator.trackingapp.R
import fenrato.locationtracker.familylocator.trackingapp.activity.LocationDetailActivity
import fenrato.locationtracker.familylocator.trackingapp.api.beans.UserInfo
import fenrato.locationtracker.familylocator.trackingapp.mvi.vm.MapVm
import kotlinx.coroutines.launch
import maps.PinMapView

/** The map tab: the people I locate, one pin each. */
class MapFragment : EntryPointFragment() {
    lateinit var mapPresenter: MapPresenter
    lateinit var avatarStyleProvider: AvatarStyleProvider
    lateinit var addressComponent: GeoHelper
    lateinit var settings: Settings

    private val vm: MapVm by viewModels()

    /**
     * The component must implement FragmentCallback for this cast to work.
     */
    override fun inject() = (generatedComponent() as FragmentCallback).injectMap(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_map, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val map = view.findViewById<PinMapView>(R.id.map_view)
        // The cast relies on showPins passing each person's UserInfo as the pin's tag.
        map.setOnPinClickListener { pin -> vm.onEvent(MapEvent.ItemClick(pin.tag as UserInfo)) }
        lifecycle.addObserver(vm)
        viewLifecycleOwner.lifecycleScope.launch {
            // Each state redraws all pins. A state without a list clears the map.
            vm.stateFlow.collect { state -> showPins(map, state.beLocatorList.orEmpty()) }
        }
        // A tapped person's history.
        viewLifecycleOwner.lifecycleScope.launch {
            // Every user the view model emits here opens a new detail screen.
            vm.clickedUsers.collect { user -> LocationDetailActivity.start(requireContext(), user) }
        }
    }

    /** A pin for each person whose position is known, drawn by AvatarGenerator. */
    suspend fun showPins(map: PinMapView, people: List<UserInfo>) {
        // Clearing first keeps pins from earlier states from piling up.
        map.clear()
        // Only people passing isLatLngAvailable are drawn. The non-null assertions on lat and lng
        // below rely on this filter.
        for (info in people.filter { it.isLatLngAvailable() }) {
            // Pins are added one after another, each waiting for its avatar to be created.
            map.addPin(LatLng(info.lat!!, info.lng!!), info.username, AvatarGenerator.createAvatar(info, requireActivity(), avatarStyleProvider), info)
        }
    }
}
