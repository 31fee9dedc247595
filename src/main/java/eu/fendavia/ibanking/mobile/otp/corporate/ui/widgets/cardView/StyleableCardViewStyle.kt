/*
 * Holds the style values for StyleableCardView: color strings and sizes passed to
 * DimensionUtils.toPixels.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.cardView

data class StyleableCardViewStyle(
    val cardBackgroundColor: String?,
    val cardCornerRadius: Int?,
    val strokeColor: String? = null,
    val strokeWidth: Int? = null,
)
