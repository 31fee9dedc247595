/*
 * Opens a bottom-sheet drop-down that lists the fragment's payerAccounts. Whatever the user picks
 * is routed back into the given spinner through a SpinnerSelectedListener. A new dialog is created
 * on every invocation.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary

import listeners.SpinnerSelectedListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownBottomSheetDialog

internal class ManageBeneficiaryFragmentPayerAccountsSpinnerOpener(
    private val fragment: ManageBeneficiaryFragment,
    private val spinner: OutlineRoundedDropDownSpinner
) : Function0<Unit> {
    override fun invoke() {
        val dialog = OutlineDropDownBottomSheetDialog.newInstance(
            fragment.payerAccounts,
            "null"
        )
        dialog.setOutlineDropDownSpinnerSelectedListener(SpinnerSelectedListener(spinner))
        // Shown on the child fragment manager, so the dialog belongs to this fragment rather than
        // directly to the activity.
        dialog.show(fragment.childFragmentManager, "")
    }
}
