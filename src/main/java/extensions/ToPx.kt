package extensions

import utils.DimensionUtils

/** Converts a value in dp to whole pixels with the display's density. */
fun Int.toPx(): Int = DimensionUtils.dpToPx(this)

@JvmName("toPxOf")
fun toPx(dp: Int): Int = dp.toPx()
