package fenrato.locationtracker.familylocator.trackingapp.utils

import android.app.Activity
import android.graphics.Bitmap
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import java.io.File

/** Takes a photo for a screen with the camera app and hands its file's path to [callback]. */
class MyTakePhotoHelper(val activity: Activity) {
    var callback: ((String?) -> Unit)? = null

    // Registered while the screen is injected (before it starts), as the activity-result API requires.
    private val takePicture = (activity as ComponentActivity).registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        callback?.invoke(bitmap?.let { save(it) })
    }

    /** Opens the camera; the photo's path (null when none was taken) goes to [photoCallback]. */
    fun setPhotoCallback(photoCallback: (String?) -> Unit) {
        callback = photoCallback
        takePicture.launch(null)
    }

    private fun save(bitmap: Bitmap): String {
        val file = File(activity.cacheDir, "photo_${System.currentTimeMillis()}.jpg")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file.absolutePath
    }
}
