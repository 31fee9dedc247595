package views

import android.view.View
import android.view.ViewGroup

/** Visibility of a container's children: all hidden but one, or one shown again. */
object LayoutVisibility {
    /** Hides (GONE) every child of [container] except the one whose id is [keepId]. */
    fun hide(container: ViewGroup, keepId: Int) {
        for (i in 0 until container.childCount) {
            val child = container.getChildAt(i)
            if (child.id != keepId) child.visibility = View.GONE
        }
    }

    /** Shows [view], a child of [container]. */
    fun show(container: ViewGroup, view: View) {
        if (view.parent === container) view.visibility = View.VISIBLE
    }
}
