/*
 * Dismisses an alert sheet and then programmatically clicks the login button, so the login
 * button's click listener runs again.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import app.dialog.AlertBottomSheet

internal class DismissAndRetryAction(
    private val sheet: AlertBottomSheet,
    private val fragment: PinLoginFragment
) : () -> Unit {

    override fun invoke() {
        sheet.dismissAllowingStateLoss()
        fragment.binding.loginButton.callOnClick()
    }
}
