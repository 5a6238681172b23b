package app.model

import android.location.Location
import fenrato.locationtracker.familylocator.trackingapp.data.ActivityStatus

/** A location fix with the activity the phone was in when it was taken. */
data class TrackPoint(val location: Location, val status: ActivityStatus)
