/*
 * Reacts to a new transaction type choice in the filter dialog. It copies the type's name and
 * optional sub-name onto the rounded spinner and stores the type's code as the filter's
 * accountType. The selected item is read from the dialog's typeSpinner, not from the position
 * argument.
 */
package app.transactions.filter

import android.view.View
import android.widget.AdapterView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.TransactionFilterDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineDropDownSpinner
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner

class TypeSelectionListener(
    val dialog: TransactionFilterDialog,
    val spinner: OutlineRoundedDropDownSpinner
) : OutlineDropDownSpinner.OnItemSelectionListenerAdapter() {
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long,
        ignorePreviousSelection: Boolean
    ) {
        // This cast requires the type spinner's adapter to hold TransactionType items.
        val selectedItem =
            dialog.binding.typeSpinner.selectedItem as TransactionFilterDialog.TransactionType
        // Unlike the account listener, the name is set without a null check.
        spinner.setText(selectedItem.name)
        // Selecting a type without a sub-name hides the second line left over from an earlier
        // choice.
        selectedItem.subName?.let {
            spinner.setText2(it)
            spinner.setText2Visibility(View.VISIBLE)
        } ?: run { spinner.setText2Visibility(View.GONE) }
        dialog.currentTransactionFilter.accountType = selectedItem.code
    }

}
