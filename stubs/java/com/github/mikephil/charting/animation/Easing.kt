// Stand-in for MPAndroidChart's Easing (no registry serves MPAndroidChart): the PieChart stand-in
// draws at once, so an easing only names the curve.
package com.github.mikephil.charting.animation

object Easing {
    fun interface EasingFunction {
        fun getInterpolation(input: Float): Float
    }

    @JvmField
    val EaseInOutQuad = EasingFunction { t -> if (t < 0.5f) 2 * t * t else -1 + (4 - 2 * t) * t }
}
