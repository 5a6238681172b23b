package display

import android.app.Activity
import androidx.core.view.WindowCompat

object Ui {
    /** Lays the screen out edge to edge, under the system bars. */
    fun prepare(activity: Activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
    }
}
