package fenrato.locationtracker.familylocator.trackingapp.mvi.vm

import androidx.lifecycle.SavedStateHandle
import app.dao.DataRepository
import app.flows.BaseViewModel
import app.location.list.LocationModule
import app.tracker.AvatarStyleProvider
import app.tracker.RemoteRepository
import core.NotificationBuilder

/** A person's history, as ViewModelFactory builds it; its state and flows come with the history job. */
class LocationListVm(
    val locationModule: LocationModule,
    val savedState: SavedStateHandle,
    val notificationBuilder: NotificationBuilder,
    val avatarStyleProvider: AvatarStyleProvider,
    val dataRepository: DataRepository,
    val remoteRepository: RemoteRepository
) : BaseViewModel()
