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
        fragment.viewModel.savedState.put(i, "selectedMonth")
        fragment.binding.thirdGuideline.apply {
            // Assumes thirdGuideline is the month spinner and holds Pair items; any other view or
            // item type throws here. The second value is the text shown.
            val selectedPeriod = (this as OutlineRoundedDropDownSpinner).selectedItem as Pair<String, String>
            spinner.setText(selectedPeriod.second, false)
        }
            .also {
            // The refresh runs only after the text is set.
            BudgetListFragment.refreshBudgets(fragment)
        }
    }
}
