package invoices.filter.listeners

import android.view.View
import android.widget.AdapterView
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.filter.InvoiceFilterDropdownItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.filter.InvoicesFilterDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineDropDownSpinner
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner

class PrimaryFilterSelectionListener(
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
        // Reads the item from the document type spinner, not from position. The cast throws if the adapter
        // holds anything but InvoiceFilterDropdownItem. fromUser is ignored, so selections made in
        // code also change the document type.
        val item = dialog.binding.documentTypeSpinner.selectedItem as InvoiceFilterDropdownItem
        spinner.setText(item.text)
        dialog.currentInvoicesFilter.documentType = item.code
    }
}
