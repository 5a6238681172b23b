package binding

import android.app.Activity
import android.view.View
import android.view.ViewGroup

/** An activity's views for view binding. */
object ActivityViews {
    /** The root of the layout the activity set as its content. */
    fun getContentRoot(activity: Activity): View = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
}
