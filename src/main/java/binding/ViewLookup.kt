package binding

import android.view.View
import android.view.ViewGroup

/** The view-binding lookup (as ViewBindings.findChildViewById): the view with [id] below the root's children. */
object ViewLookup {
    fun findChildViewById(id: Int, rootView: View): View? {
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            rootView.getChildAt(i).findViewById<View>(id)?.let { return it }
        }
        return null
    }
}
