/*
 * Holds the style values for StyleableProgressCardView; when the exceeded color is null, the
 * progress color is used instead.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.cardView

data class StyleableProgressCardViewStyle(
    val cardBackgroundColor: String?,
    val cardCornerRadius: Int?,
    val cardProgressColor: String?,
    val cardExceededProgressColor: String?,
)
