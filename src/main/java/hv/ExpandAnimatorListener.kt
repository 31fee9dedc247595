package hv

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Ends a view's expand animation: the view keeps the height it grew to ([expandedHeight]), then
 * [onExpanded] runs.
 */
class ExpandAnimatorListener(
    private val view: View,
    private val expandedHeight: Int,
    private val onExpanded: () -> Unit
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.layoutParams.height = expandedHeight
        view.requestLayout()
        onExpanded()
    }
}
