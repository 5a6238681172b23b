package app.tracker

import kotlinx.coroutines.flow.MutableSharedFlow
import fenrato.locationtracker.familylocator.trackingapp.api.base.FcmMessage

/** The pushes this phone receives, for the screens that refresh on them. */
object MessageFlows {
    val messages = MutableSharedFlow<FcmMessage>(extraBufferCapacity = 16)
}
