package extensions

import android.content.res.Resources

/** Converts a value in dp to whole pixels with the display's density. */
fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

@JvmName("toPxOf")
fun toPx(dp: Int): Int = dp.toPx()
