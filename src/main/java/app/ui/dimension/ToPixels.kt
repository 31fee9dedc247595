package app.ui.dimension

import android.content.res.Resources

/** Converts a value in dp to whole pixels with the display's density. */
fun Int.toPixels(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

fun Float.toPixels(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

@JvmName("toPixelsOf")
fun toPixels(dp: Int): Int = dp.toPixels()
