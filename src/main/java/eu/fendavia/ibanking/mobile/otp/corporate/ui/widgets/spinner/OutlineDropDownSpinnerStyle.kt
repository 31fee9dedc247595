/*
 * Holds default colors as hex strings, text sizes and font style names for a drop-down spinner's
 * hint, selected text, helper text and error text.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner

data class OutlineDropDownSpinnerStyle(
	val hintTextColor: String = "#3639A4",
	val hintTextSize: Float = 11f,
	val textColor: String = "#191E39",
	val textSize: Float = 14f,
	val fontStyle: String = "regular",
	val helperTextColor: String = "#B8BAC4",
	val helperTextSize: Float = 13f,
	val helperFontStyle: String = "regular",
	val errorTextColor: String = "#F30042",
	val errorTextSize: Float = 13f,
	val errorFontStyle: String = "regular"
)
