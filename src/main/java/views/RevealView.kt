package views

import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup

/** Shows [view], a child of this container, animating the change of layout. */
fun ViewGroup.revealView(view: View) {
    TransitionManager.beginDelayedTransition(this)
    view.visibility = View.VISIBLE
}
