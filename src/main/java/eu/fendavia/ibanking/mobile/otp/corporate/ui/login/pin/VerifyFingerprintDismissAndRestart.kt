/*
 * Callable action that first closes the alert bottom sheet, then restarts login on the PIN
 * fragment with startLogin(true).
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import app.dialog.AlertBottomSheet

class VerifyFingerprintDismissAndRestart(
    private val alertBottomSheet: AlertBottomSheet,
    private val fragment: NewPinLoginFragment
) : Function0<Unit> {
    override fun invoke() {
        alertBottomSheet.dismissAllowingStateLoss()
        fragment.startLogin(true)
    }

}
