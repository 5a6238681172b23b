package theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import fenrato.locationtracker.familylocator.trackingapp.R

/** The app's font families: Montserrat (its font files are copies of a font this machine has, under that name). */
object AppFonts {
    val titleFont: FontFamily = FontFamily(Font(R.font.montserrat_bold, FontWeight.Bold))
    val bodyFont: FontFamily = FontFamily(Font(R.font.montserrat))
}
