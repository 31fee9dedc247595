/*
 * Converts dp to whole pixels by delegating to Int.dpToPx.
 */
package utils

fun dpAsPx(dp: Int): Int = dp.dpToPx()
