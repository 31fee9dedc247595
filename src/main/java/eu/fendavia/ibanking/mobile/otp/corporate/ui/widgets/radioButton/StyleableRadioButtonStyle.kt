/*
 * Holds the text color, size and font style that a radio button looks up by name.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.radioButton

data class StyleableRadioButtonStyle(
    val textColor: String = "#000000",
    val textSize: Int = 14,
    val fontStyle: String = "regular"
)
