/*
 * A text style in which padding -1 and a null gravity leave the view's current values unchanged.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView

data class StyleableTextViewStyle(
    val textColor: String = "#000000",
    val textSize: Int = 14,
    val paddingStart: Int = -1,
    val paddingEnd: Int = -1,
    val paddingTop: Int = -1,
    val paddingBottom: Int = -1,
    val gravity: String? = null,
    val fontStyle: String = "regular",
)
