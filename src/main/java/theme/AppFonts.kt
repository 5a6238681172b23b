package theme

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Typeface
import android.graphics.Typeface as AndroidTypeface

/** The app's font families (its own font files are not in the tree: the system's sans-serif stands in). */
object AppFonts {
    val titleFont: FontFamily = FontFamily(Typeface(AndroidTypeface.create(AndroidTypeface.SANS_SERIF, AndroidTypeface.BOLD)))
    val bodyFont: FontFamily = FontFamily.SansSerif
}
