/*
 * Holds the appearance values that StyleableMaterialButton.applyStyle reads. A null field leaves
 * that button property unchanged, and stroke colour and width are null unless supplied.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button

data class StyleableMaterialButtonViewStyle(
    val textColor: String? = "#FFFFFF",
    val textSize: Int? = 14,
    val fontStyle: String? = "regular",
    val backgroundColor: String? = "#3639A4",
    val cornerRadius: Int? = 12,
    val rippleColor: String? = "#B8BAC4",
    val strokeColor: String? = null,
    val strokeWidth: Int? = null
)
