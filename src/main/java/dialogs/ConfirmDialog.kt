package dialogs

import android.app.AlertDialog
import android.content.Context

/** A question with a confirming and a dismissing button; a blank title or button is left out. */
class ConfirmDialog(
    context: Context,
    title: String,
    message: String,
    positive: String,
    negative: String,
    private val listener: ConfirmationListener
) {
    interface ConfirmationListener {
        fun onConfirmed()

        fun onDismissed()
    }

    val dialog: AlertDialog = AlertDialog.Builder(context).setMessage(message).apply {
        if (title.isNotEmpty()) setTitle(title)
        if (positive.isNotEmpty()) setPositiveButton(positive) { _, _ -> listener.onConfirmed() }
        if (negative.isNotEmpty()) setNegativeButton(negative) { _, _ -> listener.onDismissed() }
    }.create()

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()
}
