package common

import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup

/** Shows [child] of this layout, animating the layout's change. */
fun ViewGroup.toggle(child: View) {
    TransitionManager.beginDelayedTransition(this)
    child.visibility = View.VISIBLE
}
