/*
 * Closes the signature PIN sheet with a plain dismiss, unlike the PIN sheet action, which
 * tolerates state loss.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.unprocessed.statistics

import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.SignaturePinInputBottomSheet

internal class SignaturePinDismissAction(private val dialog: SignaturePinInputBottomSheet) : Function0<Unit> {
    override fun invoke() {
        dialog.dismiss()
    }
}
