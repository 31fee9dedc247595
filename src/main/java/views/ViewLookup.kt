package views

import android.view.View
import android.view.ViewGroup

/**
 * Finds a view by id among the descendants of a root view, leaving the root itself out (as view
 * bindings look up their children). Null when no child holds the id.
 */
object ViewLookup {
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View?, id: Int): T? {
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            val view = rootView.getChildAt(i).findViewById<T>(id)
            if (view != null) return view
        }
        return null
    }

    @JvmStatic
    fun findChildView(rootView: View?, id: Int): View? = findChildViewById<View>(rootView, id)
}
