/*
 * Closes the PIN sheet with dismissAllowingStateLoss, so it still works after the host has saved
 * its state.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.PinInputBottomSheet

class DismissPinSheetOnDismiss(
    private val sheet: PinInputBottomSheet
) : () -> Unit {

    override fun invoke() {
        sheet.dismissAllowingStateLoss()
    }
}
