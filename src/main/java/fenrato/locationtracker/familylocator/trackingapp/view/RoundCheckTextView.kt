package fenrato.locationtracker.familylocator.trackingapp.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text option in a rounded frame, shown checked by its selected state. */
class RoundCheckTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs)
