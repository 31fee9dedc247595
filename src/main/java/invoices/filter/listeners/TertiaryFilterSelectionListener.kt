package invoices.filter.listeners

import android.view.View
import android.widget.AdapterView
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.filter.InvoiceFilterDropdownItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.filter.InvoicesFilterDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineDropDownSpinner
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner

class TertiaryFilterSelectionListener(
    private val dialog: InvoicesFilterDialog,
    private val spinner: OutlineRoundedDropDownSpinner
) : OutlineDropDownSpinner.OnItemSelectionListenerAdapter() {
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long,
        fromUser: Boolean
    ) {
        // Reads the item from the payment status spinner, not from position. The cast throws on any other item
        // type. fromUser is ignored, so selections made in code also set the payment status.
        val item = dialog.binding.paymentStatusSpinner.selectedItem as InvoiceFilterDropdownItem
        spinner.setText(item.text)
        dialog.currentInvoicesFilter.paymentStatus = item.code
    }
}
