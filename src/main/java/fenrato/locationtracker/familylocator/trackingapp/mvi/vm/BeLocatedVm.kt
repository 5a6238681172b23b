package fenrato.locationtracker.familylocator.trackingapp.mvi.vm

import androidx.lifecycle.SavedStateHandle
import app.dao.DataRepository
import app.flows.BaseViewModel
import app.tracker.AvatarStyleProvider
import app.tracker.FcmSender
import app.tracker.LocationReporter
import app.tracker.RemoteRepository
import core.NotificationBuilder
import fenrato.locationtracker.familylocator.trackingapp.compose.util.UtilHelper

/** Who locates me, as ViewModelFactory builds it; its state and flows come with that job. */
class BeLocatedVm(
    val savedState: SavedStateHandle,
    val notificationBuilder: NotificationBuilder,
    val avatarStyleProvider: AvatarStyleProvider,
    val remoteRepository: RemoteRepository,
    val dataRepository: DataRepository,
    val locationReporter: LocationReporter,
    val fcmSender: FcmSender,
    val utilHelper: UtilHelper
) : BaseViewModel()
