/*
 * Closes the signature sheet by posting the order back under "quariTiaOrderDetailsKey", with the
 * fragment as owner, then navigating back from the fragment.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.confirmation

import androidx.core.os.bundleOf
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.SignaturePinInputBottomSheet
import navigation.FragmentNavigation
import results.FragmentResults

/**
 * Hands the order back to the previous step and closes the signature sheet.
 */
internal class SignatureCloseAction(private val fragment: QuariTiaOrderConfirmationFragment, private val dialog: SignaturePinInputBottomSheet) : () -> Unit {
    override fun invoke() {
        FragmentResults.setResult(bundleOf("quariTiaOrderDetailsKey" to fragment.navArgs.quariTiaOrder), fragment, "step 4 of 5")
        // The sheet is dismissed before navigating, with state loss allowed, so a saved state does
        // not cause an exception.
        dialog.dismissAllowingStateLoss()
        FragmentNavigation.navigator(fragment).navigateBack()
    }
}
