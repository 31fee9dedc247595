/*
 * Cancel handler for the signature PIN sheet: it dismisses the sheet, allowing state loss, then
 * returns the confirmation fragment to its tabs.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.confirmation

import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.SignaturePinInputBottomSheet

internal class SignaturePinCancelCallback(
    private val dialog: SignaturePinInputBottomSheet,
    private val fragment: DorneVelConfirmationFragment
) : () -> Unit {
    override fun invoke() {
        dialog.dismissAllowingStateLoss()
        fragment.navigateBackToTabs()
    }
}
