// Stand-in for MPAndroidChart's data renderer (no registry serves MPAndroidChart): holds the paint
// the slices are drawn with.
package com.github.mikephil.charting.renderer

import android.graphics.Paint

class DataRenderer {
    val paintRender = Paint(Paint.ANTI_ALIAS_FLAG)
}
