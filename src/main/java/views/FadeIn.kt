package views

import android.transition.Fade
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup

/** Shows [view], a child of this container, fading it in. */
fun ViewGroup.fadeIn(view: View) {
    TransitionManager.beginDelayedTransition(this, Fade(Fade.IN))
    view.visibility = View.VISIBLE
}
