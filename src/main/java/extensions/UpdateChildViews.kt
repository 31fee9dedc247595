package extensions

import android.view.ViewGroup
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

/** Animates the next change of layout of this container's children with the given ids. */
fun ViewGroup.updateChildViews(ids: IntArray) {
    TransitionManager.beginDelayedTransition(this, AutoTransition().apply { ids.forEach { addTarget(it) } })
}
