/*
 * Swaps a failed fingerprint confirmation for PIN entry. When invoked, it resets the fragment's
 * state and builds a PIN bottom sheet with a translated title and description. It wires the
 * sheet's entered and cancel callbacks to the same SignatureRequest and fragment. It then shows
 * the sheet in the parent fragment manager and dismisses the alert that held this action.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.unprocessed.statistics

import app.barcode.ViewInflater
import app.dialog.AlertBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.PinInputBottomSheet
import signature.SignatureRequest

class FingerprintScanErrorAction(
    private val fragment: UnprocessedInflowsStatisticsFragment,
    private val data: SignatureRequest,
    private val alertBottomSheet: AlertBottomSheet
) : () -> Unit {

    override fun invoke() {
        fragment.resetState()
        val pinDialogTitle: String = fragment.getLanguageApi().translate("StandardPayment.Confirmation.Pin", "title")
        val pinDialogDescription: String = fragment.getLanguageApi().translate("StandardPayment.Confirmation.Pin", "description")
        val dialog = PinInputBottomSheet()
        val bundle = ViewInflater.createBundle("title", pinDialogTitle, "message", pinDialogDescription)
        // Added after createBundle, which takes only the title and message pairs, so the PIN sheet
        // opens with cancelable set to false.
        bundle.putBoolean("cancelable", false)
        dialog.arguments = bundle
        dialog.pinEnteredCallback = PinInputDialogCallback(dialog, data, fragment)
        dialog.onCancelAction = PinInputCancelCallback(dialog)
        dialog.show(fragment.parentFragmentManager, "")
        // The alert closes only after the PIN sheet is shown, and the state-loss variant allows
        // this even after state is saved.
        alertBottomSheet.dismissAllowingStateLoss()
    }

}
