package fenrato.locationtracker.familylocator.trackingapp.compose.util

import android.app.Application

/** The app-wide helper of the Compose screens; its members come with the screens that call them. */
class UtilHelper(val application: Application)
