package eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner

/**
 * Colors are #RRGGBB strings; every field has a default, so callers pass only the values that
 * differ.
 */
data class OutlineDropDownSpinnerStyle(
	val hintTextColor: String = "#3639A4",
	val hintTextSize: Int = 11,
	val textColor: String = "#191E39",
	val textSize: Int = 14,
	val fontStyle: String = "regular",
	val helperTextColor: String = "#B8BAC4",
	val helperTextSize: Int = 13,
	val helperFontStyle: String = "regular",
	val errorTextColor: String = "#F30042",
	val errorTextSize: Int = 13,
	val errorFontStyle: String = "regular"
)
