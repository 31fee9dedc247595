/*
 * Style values for an outlined, rounded text field, covering the hint, main, error and end text.
 * Every field except marginTop has a default, so a source can omit any of them.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText

data class OutlineRoundedStyleableEditTextStyle(
    val hintTextColor: String = "#3639A4",
    val hintTextSize: Int = 11,
    val hintFontStyle: String = "regular",
    val textColor: String = "#191E39",
    val textSize: Int = 14,
    val fontStyle: String = "regular",
    val errorTextColor: String = "#F30042",
    val errorTextSize: Int = 13,
    val errorFontStyle: String = "regular",
    val endTextColor: String = "#B8BAC4",
    val endTextSize: Int = 13,
    val endFontStyle: String = "regular",
    val uiMode: String = "default",
    val marginTop: Int? = null,
)
