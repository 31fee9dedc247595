package app.ui.dimension

import utils.DimensionUtils
import utils.dpToPx

/** Converts a value in dp to whole pixels with the display's density. */
fun Int.toPixels(): Int = DimensionUtils.dpToPx(this)

fun Float.toPixels(): Int = this.dpToPx

@JvmName("toPixelsOf")
fun toPixels(dp: Int): Int = dp.toPixels()

/** The same conversion under the name other files use, as `16.dp` and as `16.dp()`. */
val Int.dp: Int
    get() = toPixels()

fun Int.dp(): Int = toPixels()
