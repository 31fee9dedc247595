/*
 * Describes one named bottom navigation style that the view fetches by name. Colors are strings
 * for Color.parseColor and sizes are in sp. The has* checks are true only when both colors of a
 * pair are set, so applyStyle skips a half-filled pair entirely.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.bottomNavigation

data class BottomNavigationViewStyle(
    val labelVisibilityMode: String?,

    val itemRippleColorSelected: String?,
    val itemRippleColorUnselected: String?,

    val itemIconTintSelected: String?,
    val itemIconTintUnselected: String?,

    val itemTextColorSelected: String?,
    val itemTextColorUnselected: String?,

    val itemTextSizeActive: Int = 12,
    val itemTextSizeInactive: Int = 11,

    val background: String?,

    val itemTextStyle: String = "normal",
    val itemTextAllCaps: String = "false",
) {
    fun hasItemIconTint() =
        itemIconTintSelected != null &&
        itemIconTintUnselected != null

    fun hasItemRippleColor() =
        itemRippleColorSelected != null &&
        itemRippleColorUnselected != null

    fun hasTextColor() =
        itemTextColorSelected != null &&
        itemTextColorUnselected != null
}
