// Stand-in for MPAndroidChart's point and unit helpers (no registry serves MPAndroidChart).
package com.github.mikephil.charting.utils

import android.content.res.Resources

class MPPointF(val x: Float, val y: Float)

object Utils {
    @JvmStatic
    fun convertDpToPixel(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
