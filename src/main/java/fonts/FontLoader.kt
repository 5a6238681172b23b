package fonts

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/** The app's font resources. */
object FontLoader {
    fun getFont(id: Int, context: Context): Typeface? = ResourcesCompat.getFont(context, id)
}
