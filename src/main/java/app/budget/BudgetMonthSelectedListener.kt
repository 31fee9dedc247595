/*
 * Reacts to a month chosen in the budget screen's month spinner. It records the index, shows the
 * label and reloads budgets.
 */
package app.budget

import android.view.View
import android.widget.AdapterView
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.budgeting.BudgetListFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineDropDownSpinner
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner

class BudgetMonthSelectedListener(
    private val fragment: BudgetListFragment,
    private val spinner: OutlineRoundedDropDownSpinner
) : OutlineDropDownSpinner.OnItemSelectedListenerAdapter() {
    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
        // Saving the position in saved state lets it be restored after the fragment is recreated.
        fragment.viewModel.savedState["selectedMonth"] = i
        fragment.binding.monthsDropdown.apply {
            // The month spinner holds Pair items; the second value is the text shown.
            val selectedPeriod = selectedItem as Pair<String, String>
            // The passed spinner is the same monthsDropdown when this listener is installed by
            // BudgetYearSelectedListener.
            spinner.setText(selectedPeriod.second, false)
        }
            .also {
            // Runs only after the label is set, so loading sees the new selection.
            fragment.loadBudgets()
        }
    }
}
