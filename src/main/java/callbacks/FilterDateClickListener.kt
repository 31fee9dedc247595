package callbacks

import android.view.View
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.statements.filter.StatementsFilterDialog

/**
 * Clicks of StatementsFilterDialog by mode. Mode 0 (the apply button) runs the listener that
 * bindDateToggle put on the barrier for the active mode: the date range check
 * (FilterClickListener 1) or, in number/year mode, mode 1 here, which applies the statement
 * number and the year picked in the spinner.
 */
class FilterDateClickListener(
    private val dialog: StatementsFilterDialog,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> dialog.binding.barrier.callOnClick()
            else -> {
                dialog.currentFilters.statementNumber = dialog.binding.numberField.text
                dialog.onFilterApplied?.invoke(dialog.currentFilters)
                dialog.dismiss()
            }
        }
    }
}
