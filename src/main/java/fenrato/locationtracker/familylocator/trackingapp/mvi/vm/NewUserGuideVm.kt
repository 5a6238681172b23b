package fenrato.locationtracker.familylocator.trackingapp.mvi.vm

import androidx.lifecycle.SavedStateHandle
import app.flows.BaseViewModel
import app.tracker.IdProvider
import app.tracker.LocationReporter
import app.tracker.RemoteRepository
import app.tracker.SyncManager
import fenrato.locationtracker.familylocator.trackingapp.compose.util.UtilHelper

/** The guide's view model, as ViewModelFactory builds it; its state and flows come with the guide job. */
class NewUserGuideVm(
    val savedState: SavedStateHandle,
    val repository: repository.FcmSender,
    val idProvider: IdProvider,
    val locationReporter: LocationReporter,
    val remoteRepository: RemoteRepository,
    val syncManager: SyncManager,
    val utilHelper: UtilHelper
) : BaseViewModel()
