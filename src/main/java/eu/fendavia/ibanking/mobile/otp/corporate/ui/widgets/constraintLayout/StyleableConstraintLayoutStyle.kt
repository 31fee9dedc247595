/*
 * Holds the background colour string that StyleableConstraintLayout parses.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout

data class StyleableConstraintLayoutStyle(
    val backgroundColor: String?,
)
