package eu.fendavia.ibanking.mobile.otp.corporate.ui.ext

import com.google.android.material.navigation.NavigationBarMenuView
import com.google.android.material.navigation.NavigationBarView

/** Draws the menu's items again from the menu (titles, icons, the checked item). */
fun NavigationBarView.refreshMenu() {
    (menuView as? NavigationBarMenuView)?.updateMenuView()
}
