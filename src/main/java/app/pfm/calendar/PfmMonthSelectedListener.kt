/*
 * Handles a pick in the year dropdown by rebuilding the month dropdown: the position goes into
 * saved state, a new month adapter and MonthSelectedListener are installed, and a default month is
 * selected. A saved month selection overrides the computed default.
 */
package app.pfm.calendar

import adapters.FilterItemAdapter
import android.view.View
import android.widget.AdapterView
import dates.DateUtils
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.calendar.PfmCalendarFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineDropDownSpinner
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner
import java.util.Calendar

class PfmMonthSelectedListener(val fragment: PfmCalendarFragment, val spinner: OutlineRoundedDropDownSpinner): OutlineDropDownSpinner.OnItemSelectedListenerAdapter() {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Stored as the dropdown position, not as the year value.
        fragment.viewModel.savedState["selectedYear"] = position
        spinner.setText(fragment.selectedYear.second, false)

        val monthSpinner = fragment.binding.monthsDropdown
        fragment.monthAdapter?.clear()

        monthSpinner.setHint(fragment.languageApi.translate("BudgetList", "month"))
        monthSpinner.setOnItemSelectedListener(MonthSelectedListener(fragment, monthSpinner))
        // Keys are one-based month numbers as text, so the first month name pairs with "1".
        val months = fragment.monthNames.mapIndexed { index, s -> Pair((index + 1).toString(), s)  }
        fragment.monthAdapter = FilterItemAdapter(monthSpinner.context, months, 2)
        monthSpinner.adapter = fragment.monthAdapter!!

        val currentYear = DateUtils.currentYear()
        val selectedYear = fragment.selectedYear.second
        // Past years start at January, the current year at the current month
        val currentMonth = if (currentYear > selectedYear.toInt()) 1 else Calendar.getInstance().get(Calendar.MONTH) + 1
        // Example: March of the current year gives currentMonth 3 and index 2, while any past year
        // gives index 0.
        var index = months.indexOfFirst { it.first.toInt() == currentMonth }
        // A previously stored month selection takes precedence
        val selectedMonth = fragment.viewModel.savedState.get<Int>("selectedMonth") ?: -1
        if (selectedMonth != -1) {
            // The saved value is used directly as an adapter position, not matched against month
            // numbers.
            index = fragment.viewModel.savedState.get<Int>("selectedMonth") ?: -1
        }

        // Stays -1 only if no month key matched and nothing was saved; then no month is selected.
        if (index != -1) {
            monthSpinner.setSelection(index)
        }
    }
}
