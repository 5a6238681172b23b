/*
 * Shows a toast, long when the flag is set and short otherwise.
 */
package app.tracker

import android.content.Context
import android.widget.Toast

/** Short or long toasts. */
object ToastUtils {
    fun show(context: Context, text: CharSequence, long: Boolean) =
        Toast.makeText(context, text, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
}
