/*
 * Supplies one ImageView per state holder: the first call builds it and keeps it in
 * imageViewState, and later calls return that kept view.
 */
package app.onboarding

import android.content.Context
import android.widget.ImageView

import androidx.compose.runtime.MutableState

import fenrato.locationtracker.familylocator.trackingapp.R

class KeepCardImageFactory(
  val imageViewState: MutableState<ImageView?>,
) : (Context) -> ImageView {
  override fun invoke(context: Context): ImageView {
    return if (imageViewState.value == null) {
      ImageView(context).apply {
        setImageResource(R.drawable.img_keep_card)
        scaleType = ImageView.ScaleType.FIT_XY
        // Storing the view here is what makes later calls skip creation, whatever Context they
        // pass.
        imageViewState.value = this
      }
    } else {
      imageViewState.value!!
    }
  }
}
