/*
 * Maps a text size in sp to a text appearance style. The sizes 10 through 14 each have their own
 * style, and any other value, such as 16 or 0, falls back to the 12sp style.
 */
@file:JvmName("BottomNavigationViewStyleKt")

package eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.bottomNavigation

import eu.fendavia.iBanking.mobile.SOG.Corporate.R

fun Int.getItemTextAppearanceFromText() =
    when (this) {
        10   -> R.style.BottomNavigationView_TextSize_10sp
        11   -> R.style.BottomNavigationView_TextSize_11sp
        12   -> R.style.BottomNavigationView_TextSize_12sp
        13   -> R.style.BottomNavigationView_TextSize_13sp
        14   -> R.style.BottomNavigationView_TextSize_14sp
        else -> R.style.BottomNavigationView_TextSize_12sp
    }
