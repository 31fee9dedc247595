/*
 * Opens a bottom-sheet currency picker for ManageSavingGoalFragment. The picker lists the given
 * currencies, preselects the fragment's current currency, and hands the user's choice back to the
 * fragment through a SavingGoalSpinnerListener.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.manage

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.PfmCurrency
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownBottomSheetDialog

import app.pfm.navigation2.SavingGoalSpinnerListener

internal class CurrencyPickerAction(
    private val fragment: ManageSavingGoalFragment,
    private val currencies: List<PfmCurrency>,
) : () -> Unit {
    override fun invoke() {
        val spinner = OutlineDropDownBottomSheetDialog.newInstance(
            items = currencies,
            selectedId = fragment.selectedCurrency
        )
        val listener = SavingGoalSpinnerListener(fragment)
        spinner.setOutlineDropDownSpinnerSelectedListener(listener)
        // Shown through the fragment's childFragmentManager, so the picker is nested under that
        // fragment. The tag is empty.
        spinner.show(fragment.childFragmentManager, "")
    }
}
