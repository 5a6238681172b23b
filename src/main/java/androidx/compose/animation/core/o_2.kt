package androidx.compose.animation.core

import java.util.Calendar

/** Date helpers of the history list. */
object o_2 {
    /** Whether two times (epoch milliseconds) fall on the same local day. */
    fun i(first: Long, second: Long): Boolean {
        val a = Calendar.getInstance().apply { timeInMillis = first }
        val b = Calendar.getInstance().apply { timeInMillis = second }
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
    }
}
