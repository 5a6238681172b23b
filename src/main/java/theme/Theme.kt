package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/** The app's colours. */
object AppColors {
    val primary = Color(0xFF2E91FE)
    /** Page and card backgrounds, unselected options. */
    val lightBackground = Color(0xFFF2F6F9)
    /** A highlighted row. */
    val selectedBackground = Color(0xFFE3F0FF)
    val textSecondary = Color(0xFF6B7280)
    /** The share sheet's search fields: border and cursor; a contact's round avatar behind its initial. */
    val searchBorder = Color(0xFFD0D5DB)
    val cursor = Color(0xFF2E91FE)
    val avatarBackground = Color(0xFF8FB8F0)
}

/** Text styles. */
object AppTextStyle {
    /** A page's title. */
    val title = TextStyle(color = Color.Black, fontSize = 28.sp, lineHeight = 34.sp, fontFamily = AppFonts.titleFont)
}
