package dialogs

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/** A spinner over the screen while something is on its way. */
class LoadingDialog(context: Context) : Dialog(context) {
    init {
        setContentView(ProgressBar(context))
    }
}
