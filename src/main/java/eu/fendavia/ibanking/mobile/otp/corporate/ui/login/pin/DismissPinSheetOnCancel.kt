/*
 * Callback that closes the PIN sheet with dismissAllowingStateLoss, which still works after the
 * host's state is saved.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.PinInputBottomSheet

class DismissPinSheetOnCancel(
    private val sheet: PinInputBottomSheet
) : () -> Unit {

    override fun invoke() {
        sheet.dismissAllowingStateLoss()
    }
}
