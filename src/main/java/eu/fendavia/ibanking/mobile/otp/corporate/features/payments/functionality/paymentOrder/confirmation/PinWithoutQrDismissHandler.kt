/*
 * Closes the PIN sheet when invoked. It uses the dismissal that allows state loss, so it does not
 * throw after the host has saved its state.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.confirmation

import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.PinInputBottomSheet

private class PinWithoutQrDismissHandler(
    private val sheet: PinInputBottomSheet
) : () -> Unit {
    override fun invoke() {
        sheet.dismissAllowingStateLoss()
    }
}
