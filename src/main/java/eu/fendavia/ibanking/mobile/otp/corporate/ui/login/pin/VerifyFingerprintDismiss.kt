/*
 * Callable action that closes the alert bottom sheet with the dismiss that tolerates state loss.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import app.dialog.AlertBottomSheet

class VerifyFingerprintDismiss(
    private val alertBottomSheet: AlertBottomSheet
) : Function0<Unit> {
    override fun invoke() {
        alertBottomSheet.dismissAllowingStateLoss()
    }

}
