/*
 * Reacts to a year chosen in the budget screen and rebuilds the month spinner for that year. It
 * saves the index, shows the year, installs a fresh month adapter and month listener, and then
 * picks a month. The month choice comes from a previously saved index when valid, otherwise from a
 * rule based on the year. Installing the month listener before setSelection means the chosen month
 * goes through BudgetMonthSelectedListener.
 */
package app.budget

import adapters.FilterItemAdapter
import android.view.View
import android.widget.AdapterView
import dates.DateUtils
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.budgeting.BudgetListFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineDropDownSpinner
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner
import java.util.Calendar

class BudgetYearSelectedListener(
    private val fragment: BudgetListFragment, private val spinner: OutlineRoundedDropDownSpinner
) : OutlineDropDownSpinner.OnItemSelectedListenerAdapter() {
    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
        // The index goes into saved state under "selectedYear" so it can be restored later.
        fragment.viewModel.savedState["selectedYear"] = i
        spinner.setText(fragment.getSelectedYear().component2(), false)
        val monthSpinner = fragment.binding.monthsDropdown
        // Clears the previous month adapter, which is kept in yearAdapter, before a new one
        // replaces it.
        fragment.yearAdapter?.clear()
        monthSpinner.setHint(fragment.languageApi.translate("BudgetList", "month"))
        monthSpinner.setOnItemSelectedListener(BudgetMonthSelectedListener(fragment, spinner = monthSpinner))
        // Keys are 1-based month numbers as strings, so the first month name becomes the pair
        // ("1", name).
        val monthsList = fragment.months.mapIndexed { index, item -> Pair((index + 1).toString(), item) }
        val adapter = FilterItemAdapter(monthSpinner.context, monthsList, 2)
        fragment.yearAdapter = adapter
        monthSpinner.adapter = adapter
        val currentYear = DateUtils.currentYear()
        // Past years start at January, otherwise preselect the current month
        val selectedMonth = if (currentYear > fragment.getSelectedYear().component2().toInt()) 1
        else Calendar.getInstance().get(Calendar.MONTH) + 1

        // Finds the position whose key equals the chosen month, giving 4 for month 5, or -1 if no
        // key matches.
        var selectedMonthIndex = monthsList.indexOfFirst { it.first.toInt() == selectedMonth }
        val alreadySelectedMonthIndex = fragment.viewModel.selectedMonthIndex
        // A saved index overrides the computed one only when it is set (not -1) and within the
        // list bounds.
        if (alreadySelectedMonthIndex != -1 && alreadySelectedMonthIndex <= monthsList.size - 1) {
            selectedMonthIndex = alreadySelectedMonthIndex
        }
        // Guards against passing -1 to setSelection.
        if (selectedMonthIndex != -1) {
            monthSpinner.setSelection(selectedMonthIndex)
        }
    }
}
