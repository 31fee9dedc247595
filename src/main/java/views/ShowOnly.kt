package views

import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.ViewGroup

/**
 * Sets up the container's next change of layout to animate, leaving out the children whose ids are given: the callers
 * call it before they show and hide the views of a new state, as `revealView` does for one view. It changes no view's
 * visibility itself.
 */
fun ViewGroup.showOnly(vararg viewIds: Int) {
    TransitionManager.beginDelayedTransition(this, AutoTransition().apply { viewIds.forEach { excludeTarget(it, true) } })
}
