/*
 * Callback for a bottom sheet button that opens PIN entry without QR, then dismisses that sheet.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.confirmation

import app.dialog.AlertBottomSheet

class FingerprintWithoutQrPinAction (private val fragment: DorneVelConfirmationFragment, private val dialog: AlertBottomSheet): Function0<Unit> {
    override fun invoke() {
        fragment.showPinWithoutQR()
        dialog.dismissAllowingStateLoss()
    }
}
