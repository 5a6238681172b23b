package app.onboarding

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.dao.AppPreferences
import fenrato.locationtracker.familylocator.trackingapp.R

/** The invite text: my code, then the share text's marker that PhoneInputLambda splits on. */
fun inviteText(context: Context) = AppPreferences.inviteCode + context.getString(R.string.str_prefix)

/** Puts [text] on the clipboard under [label]. */
fun copyToClipboard(context: Context, label: String, text: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
}
