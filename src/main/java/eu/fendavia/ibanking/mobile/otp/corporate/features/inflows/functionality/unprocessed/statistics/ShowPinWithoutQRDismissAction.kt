/*
 * Dismisses the PIN input sheet with dismissAllowingStateLoss, so the call does not throw after
 * the host has saved its state.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.unprocessed.statistics

import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.PinInputBottomSheet

private class ShowPinWithoutQRDismissAction(private val sheet: PinInputBottomSheet) : Function0<Unit> {
    override fun invoke() {
        sheet.dismissAllowingStateLoss()
    }

}
