package utils

import android.content.res.Resources

/** Converts a value in dp to whole pixels with the display's density. */
fun Int.dpToPx(): Int = DimensionUtils.dpToPx(this)

@JvmName("dpToPxOf")
fun dpToPx(dp: Int): Int = dp.dpToPx()

val Int.dpToPx: Int
    get() = dpToPx()

val Float.dpToPx: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()
