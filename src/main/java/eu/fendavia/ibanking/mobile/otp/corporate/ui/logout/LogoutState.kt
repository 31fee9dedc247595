package eu.fendavia.ibanking.mobile.otp.corporate.ui.logout

import androidx.navigation.NavOptions

/** The outcome of a logout as the screens observe it: where to go once it succeeded. */
interface LogoutState {
    interface Success : LogoutState {
        val resId: Int
        val navOptionsWithPopUp: NavOptions?
    }
}
