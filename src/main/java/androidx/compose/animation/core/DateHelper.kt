package androidx.compose.animation.core

import java.util.Calendar

/** Date helpers of the history list. */
object DateHelper {
    /** Whether two times (epoch milliseconds) fall on the same local day. */
    fun isSameDay(first: Long, second: Long): Boolean {
        val a = Calendar.getInstance().apply { timeInMillis = first }
        val b = Calendar.getInstance().apply { timeInMillis = second }
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
    }
}
