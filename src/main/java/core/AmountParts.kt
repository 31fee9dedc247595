package core

import android.transition.Fade
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import app.core2.AmountFormatter

/** The amount's whole part as the app shows it (thousands grouped), e.g. "254.300". */
val Double?.integerPart: String get() = AmountFormatter.integerPart(this)

/** The amount's decimal part as the app shows it, e.g. ",50". */
val Double?.decimalPart: String get() = AmountFormatter.decimalPart(this)

/** Shows this container's children of the given ids, fading them in. */
fun ViewGroup.fadeInBy(ids: IntArray) {
    TransitionManager.beginDelayedTransition(this, Fade(Fade.IN))
    ids.forEach { id -> findViewById<View>(id)?.visibility = View.VISIBLE }
}
