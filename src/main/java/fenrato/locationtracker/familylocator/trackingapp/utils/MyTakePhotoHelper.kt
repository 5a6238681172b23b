package fenrato.locationtracker.familylocator.trackingapp.utils

import android.app.Activity

/** Takes a photo for a screen; its members come with the profile and history jobs. */
class MyTakePhotoHelper(val activity: Activity)
