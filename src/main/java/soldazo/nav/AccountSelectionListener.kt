/*
 * Reacts to a choice in the secondary debit account dropdown. It stores the chosen account in the
 * fragment's shared accounts state, then fills the dropdown's two text lines and its balance
 * helper text, and for non-RSD accounts it also sets the amount field's currency suffix.
 */
package soldazo.nav

import android.view.View
import android.widget.AdapterView
import app.core2.AmountFormatter
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.AuthorizedActiveDebitAccount
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.landing.SoldaZoLandingFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.Spinner

class AccountSelectionListener(
    val fragment: SoldaZoLandingFragment,
    val spinner: OutlineRoundedDropDownSpinner
) : Spinner.OnItemSelectionListener {

    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long,
        isProgrammatic: Boolean
    ) {
        // The item is read from the fragment's binding spinner, not from position, and the hard
        // cast throws if that adapter holds any other item type.
        fragment.accountsState.secondaryDebitAccount =
            fragment.binding.spinner.selectedItem as AuthorizedActiveDebitAccount
        val selectedAccount  = fragment.accountsState.secondaryDebitAccount
        fragment.binding.spinner.clearError()
        fragment.binding.spinner.setText(selectedAccount?.accountType ?: "", isProgrammatic)
        fragment.binding.spinner.setText2(selectedAccount?.accountNumberFormatted ?: "", isProgrammatic)
        val balanceText = "${fragment.languageApi.translate("SoldaZo.Landing", "availableBalance")}${
            AmountFormatter.formatAmount(selectedAccount?.availableBalance)
        } ${selectedAccount?.currencyCode}"
        spinner.setHelperText(balanceText,isProgrammatic)
        // An RSD account leaves the amount suffix as it was, while an EUR account sets it to EUR,
        // which the landing observer later reads back as the source currency.
        if (fragment.accountsState.secondaryDebitAccount?.currencyCode != "RSD") {
            fragment.binding.amountInput.setEndText(
                fragment.accountsState.secondaryDebitAccount?.currencyCode ?: "")
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) = Unit
}
