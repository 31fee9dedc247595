package bottomsheet.listeners

import android.view.View
import android.widget.AdapterView

import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.bottomSheets.InvoicesPaymentBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.details.model.InvoiceOtpAccountItem
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineDropDownSpinner
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner

/**
 * Listens for account selections in the account spinner of an
 * InvoicesPaymentBottomSheet.
 *
 * @param bottomSheet the InvoicesPaymentBottomSheet whose binding holds the
 * account spinner
 * @param spinner the spinner whose text shows the selected account
 */
class InvoiceAccountSpinnerListener(
    private val bottomSheet: InvoicesPaymentBottomSheet,
    private val spinner: OutlineRoundedDropDownSpinner,
) : OutlineDropDownSpinner.OnItemSelectionListenerAdapter() {

    /**
     * Called when an item in the OTP account spinner is selected. It shows
     * the selected account number in [spinner], stores it as the bottom
     * sheet's selectedOtpAccount and then calls enableConfirmButton on the
     * bottom sheet.
     *
     * @param parent the AdapterView that contains the selected view
     * @param view the View that was selected
     * @param pos the position of the selected view in the adapter
     * @param id the id of the selected view
     */
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        pos: Int,
        id: Long,
        hasUserSelected: Boolean
    ) {
        bottomSheet.binding.headerLayout.apply {
            // selectedItem is read from the bottom sheet's headerLayout, not from pos or the
            // spinner parameter. The unchecked cast throws if that item is null or not an
            // InvoiceOtpAccountItem.
            val item = selectedItem as InvoiceOtpAccountItem

            // The shown text and the stored selection are both the account number, so they stay in
            // step.
            spinner.setText(item.accountNumber)
            bottomSheet.selectedOtpAccount = item.accountNumber

            // Runs last, after selectedOtpAccount holds the new number, so anything it reads
            // reflects this selection.
            bottomSheet.enableConfirmButton()
        }
    }
}
