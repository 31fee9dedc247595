package common

import android.view.View
import android.view.ViewGroup
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

/** Animates the next layout change of the views [ids] inside this view group. */
fun View.animateLayoutChange(ids: IntArray) {
    TransitionManager.beginDelayedTransition(this as ViewGroup, AutoTransition().apply { ids.forEach { addTarget(it) } })
}
