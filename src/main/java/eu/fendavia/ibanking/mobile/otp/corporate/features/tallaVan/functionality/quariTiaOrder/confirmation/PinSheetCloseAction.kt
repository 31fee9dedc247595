/*
 * Closes the PIN sheet by posting the order back under "quariTiaOrderDetailsKey", dismissing the
 * sheet and navigating back.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.confirmation

import androidx.core.os.bundleOf
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.PinInputBottomSheet
import navigation.FragmentNavigation
import results.FragmentResults

/**
 * Hands the order back to the previous step and closes the PIN sheet.
 */
internal class PinSheetCloseAction(private val fragment: QuariTiaOrderConfirmationFragment, private val sheet: PinInputBottomSheet) : () -> Unit {
    override fun invoke() {
        // Both the result owner and the navigator are the sheet, where SignatureCloseAction uses
        // the fragment.
        FragmentResults.setResult(bundleOf("quariTiaOrderDetailsKey" to fragment.navArgs.quariTiaOrder), sheet, "step 4 of 5")
        // Dismissing with state loss allowed avoids an exception if the state was already saved.
        sheet.dismissAllowingStateLoss()
        FragmentNavigation.navigator(sheet).navigateBack()
    }
}
