package fenrato.locationtracker.familylocator.trackingapp.compose.util

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The hint text inside a search field. */
val HintModifier: Modifier = Modifier.fillMaxWidth()

/** A page's title beside its back button. */
val TitleModifier: Modifier = Modifier.padding(start = 12.dp)

/** A contact's initials: the first letters of its first and last words ("Ann Lee" gives "AL"). */
fun String.getFirstAndLastLetters(): String {
    val words = trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
    if (words.isEmpty()) return ""
    val first = words.first().first().uppercase()
    return if (words.size > 1) first + words.last().first().uppercase() else first
}
