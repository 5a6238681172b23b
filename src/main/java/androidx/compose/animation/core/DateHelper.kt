package androidx.compose.animation.core

import java.util.Calendar

/** Date helpers of the history list. */
object DateHelper {
    /** Whether two times (epoch milliseconds) fall on the same local day. */
    fun isSameDay(first: Long, second: Long): Boolean {
        val firstDate = Calendar.getInstance().apply { timeInMillis = first }
        val secondDate = Calendar.getInstance().apply { timeInMillis = second }
        return firstDate.get(Calendar.YEAR) == secondDate.get(Calendar.YEAR) && firstDate.get(Calendar.DAY_OF_YEAR) == secondDate.get(Calendar.DAY_OF_YEAR)
    }
}
