package dialogs

import android.content.Context
import android.graphics.BitmapFactory
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.google.android.material.bottomsheet.BottomSheetDialog
import fenrato.locationtracker.familylocator.trackingapp.R

/** The me tab's profile sheet: a new name, and a photo taken through [PhotoPickerListener.onTakePhotoRequested]. */
class PhotoPickerSheet(context: Context, name: String, private val listener: PhotoPickerListener) : BottomSheetDialog(context) {
    interface PhotoPickerListener {
        /** The sheet is confirmed: the photo's path ("" when none was taken), the name, and whether a photo goes too. */
        fun onPhotoSelected(path: String, message: String, isSending: Boolean)

        fun onTakePhotoRequested()
    }

    private var photoPath = ""

    init {
        setContentView(R.layout.dialog_photo_picker)
        val nameInput = findViewById<EditText>(R.id.nameInput)!!
        nameInput.setText(name)
        findViewById<Button>(R.id.takePhotoButton)!!.setOnClickListener { listener.onTakePhotoRequested() }
        findViewById<Button>(R.id.confirmButton)!!.setOnClickListener {
            listener.onPhotoSelected(photoPath, nameInput.text.toString().trim(), photoPath.isNotEmpty())
            dismiss()
        }
    }

    /** Shows the photo just taken; it is sent when the sheet is confirmed. */
    fun setPhotoPath(path: String) {
        photoPath = path
        findViewById<ImageView>(R.id.photoView)!!.setImageBitmap(BitmapFactory.decodeFile(path))
    }
}
