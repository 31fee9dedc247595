/*
 * Reacts to a pick in the account dropdown of JalbeTecDialog by storing the chosen debit account
 * on the dialog and labelling the dropdown with it. Each pick clears the field's error, then
 * writes a display name on the first line and the formatted number on the second.
 */
package jalbetec

import android.view.View
import android.widget.AdapterView
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.AuthorizedActiveDebitAccount
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.cas.registration.JalbeTecDialog
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.isValidText
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.Spinner

class AccountSelectionListener(private val dialog: JalbeTecDialog) :
    Spinner.OnItemSelectionListener {

    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long,
        isInitialSelection: Boolean
    ) {
        // Both casts throw if the section view is not an OutlineRoundedDropDownSpinner or the item
        // is not a non-null AuthorizedActiveDebitAccount.
        dialog.selectedAccount =
            (dialog.binding.section as OutlineRoundedDropDownSpinner).selectedItem as AuthorizedActiveDebitAccount
        (dialog.binding.section as OutlineRoundedDropDownSpinner).clearError()

        dialog.selectedAccount?.apply {
            (dialog.binding.section as OutlineRoundedDropDownSpinner).setText(
                when {
                    // The custom name wins only when valid and not a copy of the raw account
                    // number; otherwise the type, then the formatted number, is shown.
                    accountCustomName.isValidText() && accountCustomName != accountNumber -> accountCustomName
                    accountType.isValidText() -> accountType
                    else -> accountNumberFormatted
                }, isInitialSelection
            )
            (dialog.binding.section as OutlineRoundedDropDownSpinner).setText2(
                accountNumberFormatted,
                isInitialSelection
            )
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // no-impl
    }
}
