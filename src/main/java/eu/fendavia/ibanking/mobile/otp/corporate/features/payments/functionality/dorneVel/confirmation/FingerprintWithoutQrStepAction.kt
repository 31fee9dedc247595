/*
 * Callback for a bottom sheet button that navigates from the sheet, passing the fragment's order
 * as "paymentOrderKey" along with the string "step 2 of 3". It then pops the back stack and
 * dismisses the sheet, in that order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.confirmation

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.dialog.AlertBottomSheet
import navigation.navigateTo

class FingerprintWithoutQrStepAction(private val fragment: DorneVelConfirmationFragment, private val dialog: AlertBottomSheet) : Function0<Unit> {
    override fun invoke() {
        dialog.navigateTo(
            bundleOf(
                "paymentOrderKey" to fragment.args.order
            ),
            "step 2 of 3"
        )
        dialog.findNavController().popBackStack()
        dialog.dismissAllowingStateLoss()
    }
}
