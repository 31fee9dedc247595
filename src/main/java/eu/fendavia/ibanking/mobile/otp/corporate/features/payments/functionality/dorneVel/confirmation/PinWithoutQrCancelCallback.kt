/*
 * Cancel handler for the PIN sheet used without QR: it dismisses the sheet even if state was
 * already saved, then sends the fragment back to its tabs.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.confirmation

import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.PinInputBottomSheet

internal class PinWithoutQrCancelCallback(
    private val fragment: DorneVelConfirmationFragment,
    private val sheet: PinInputBottomSheet
) : () -> Unit {
    override fun invoke() {
        sheet.dismissAllowingStateLoss()
        fragment.navigateBackToTabs()
    }
}
