/*
 * Handles a pick in the statements filter's year drop-down. It copies the picked year into the
 * spinner's shown text and into the dialog's current filters, which the apply click later passes
 * on.
 */
package callbacks

import android.view.View
import android.widget.AdapterView
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.statements.filter.StatementsFilterDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineDropDownSpinner
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner

/** The statements filter's year drop-down: shows the picked year and keeps it as the filter's statement year. */
class YearSelectionListener(
    private val dialog: StatementsFilterDialog,
    private val spinner: OutlineRoundedDropDownSpinner
) : OutlineDropDownSpinner.OnItemSelectionListenerAdapter() {
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long,
        fromUser: Boolean
    ) {
        // Reads the dialog's yearSpinner instead of using position, and ignores fromUser, so a
        // selection made by code is stored too. The cast throws if the item is not a
        // StatementYear.
        val item = dialog.binding.yearSpinner.selectedItem as StatementsFilterDialog.StatementYear
        spinner.setText(item.year)
        dialog.currentFilters.statementYear = item.year
    }
}
