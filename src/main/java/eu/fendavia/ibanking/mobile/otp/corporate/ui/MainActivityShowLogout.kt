/*
 * Callback that starts a logout through the activity's logout view model when invoked.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui

import eu.fendavia.ibanking.mobile.otp.corporate.ui.logout.LogoutViewModel

internal class MainActivityShowLogout(
    private val activity: MainActivity,
) : () -> Unit {
    override fun invoke() {
        activity.logoutViewModel.logout()
    }
}
