/*
 * Holds the colour strings that StyleableTabLayout passes to Color.parseColor; each one defaults
 * to a #RRGGBB value.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.tabLayout

data class StyleableTabLayoutStyle(
    val backgroundColor: String = "#272A94",
    val tabIndicatorColor: String = "#3639A4",
    val normalTextColor: String = "#8284C7",
    val selectedTextColor: String = "#ffffff",
)
