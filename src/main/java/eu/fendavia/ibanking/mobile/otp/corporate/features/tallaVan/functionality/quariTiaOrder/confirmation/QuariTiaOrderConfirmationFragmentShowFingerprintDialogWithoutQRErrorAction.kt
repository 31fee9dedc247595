/*
 * A no-argument callback: it opens the fragment's PIN entry without QR and then dismisses the
 * alert sheet, allowing state loss.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.confirmation

import app.dialog.AlertBottomSheet

class QuariTiaOrderConfirmationFragmentShowFingerprintDialogWithoutQRErrorAction(
    private val fragment: QuariTiaOrderConfirmationFragment,
    private val bottomSheet: AlertBottomSheet
) : Function0<Unit> {

    override fun invoke() {
        fragment.showPinWithoutQR()
        bottomSheet.dismissAllowingStateLoss()
    }
}
