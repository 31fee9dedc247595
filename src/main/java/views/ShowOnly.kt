package views

import android.view.View
import android.view.ViewGroup

/** Shows the children whose ids are given and hides (GONE) every other child. */
fun ViewGroup.showOnly(vararg viewIds: Int) {
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        child.visibility = if (child.id in viewIds) View.VISIBLE else View.GONE
    }
}
