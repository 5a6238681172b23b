package fenrato.locationtracker.familylocator.trackingapp.mvi.vm

import androidx.lifecycle.SavedStateHandle
import app.flows.BaseViewModel
import app.permission.guide.PermissionGuideState
import app.tracker.FcmSender
import app.tracker.IdProvider
import app.tracker.RemoteRepository
import core.NotificationBuilder

/** The main screen's view model, as ViewModelFactory builds it; its state and flows come with the main-screen job. */
class MainVm(
    val savedState: SavedStateHandle,
    val repository: repository.FcmSender,
    val notificationBuilder: NotificationBuilder,
    val remoteRepository: RemoteRepository,
    val permissionGuideState: PermissionGuideState,
    val idProvider: IdProvider,
    val fcmSender: FcmSender
) : BaseViewModel()
