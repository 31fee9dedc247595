/*
 * Reacts to a new account choice in the transaction filter dialog. It copies the chosen account's
 * name and optional sub-name onto the rounded spinner's labels and stores the account's code in
 * the dialog's current filter. The selected item is read from the dialog's accountSpinner, not
 * from the position argument.
 */
package app.transactions.filter

import android.view.View
import android.widget.AdapterView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.TransactionFilterDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineDropDownSpinner
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner

class AccountSelectionListener(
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
        // This cast requires the account spinner's adapter to hold TransactionAccount items.
        val selectedItem =
            dialog.binding.accountSpinner.selectedItem as TransactionFilterDialog.TransactionAccount
        // A null name leaves the previous label text in place.
        selectedItem.name?.let { spinner.setText(it) }
        // The second line is shown only when a sub-name exists. Choosing an account without one
        // hides it, even if the previous account showed one.
        selectedItem.subName?.let {
            spinner.setText2(it)
            spinner.setText2Visibility(View.VISIBLE)
        } ?: run { spinner.setText2Visibility(View.GONE) }
        dialog.currentTransactionFilter.accountNumber = selectedItem.code
    }
}
