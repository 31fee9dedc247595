/*
 * Reacts to a pick in the credit asset dropdown of the internal transfer landing screen. It stores
 * the chosen asset in the fragment's view model, then redraws the dropdown's two text lines and
 * its helper text from that stored value.
 */
package app.internaltransfer

import android.view.View
import android.widget.AdapterView
import app.core2.AmountFormatter
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.InternalTransferLandingFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.model.response.AuthorizedActiveCreditAssets
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.Spinner

class InternalTransferSpinnerListener(
    val fragment: InternalTransferLandingFragment,
    val spinner: OutlineRoundedDropDownSpinner,
) : Spinner.OnItemSelectionListener {
    override fun onItemSelected(
        parent: AdapterView<*>?,
        selectedView: View,
        position: Int,
        id: Long,
        animate: Boolean
    ) {
        // The item comes from the binding's spinner rather than from position, and the cast throws
        // if it is not an AuthorizedActiveCreditAssets. It must be stored first, because every
        // call below reads it back from the view model.
        fragment.landingViewModel.selectedCreditAssets =
            fragment.binding.creditAssetSpinner.selectedItem as AuthorizedActiveCreditAssets
        fragment.binding.creditAssetSpinner.clearError()
        fragment.binding.creditAssetSpinner.setText(
            AuthorizedActiveCreditAssets.pickDisplayName(fragment.landingViewModel.selectedCreditAssets),
            animate
        )
        fragment.binding.creditAssetSpinner.setText2(
            fragment.landingViewModel.selectedCreditAssets.numberFormatted,
            animate
        )
        // The helper text is the translated label, then the formatted balance, a space and the
        // currency code; animate is passed through as it is for the text lines.
        spinner.setHelperText(
            fragment.languageApi.translate(
                "InternalTransfer.Landing",
                "availableBalance"
            ) + AmountFormatter.formatAmount(fragment.landingViewModel.selectedCreditAssets.balance) + " " +
                    fragment.landingViewModel.selectedCreditAssets.currencyCode, animate
        )
    }

    /**
     * The previous selection stays in the view model, and the texts on screen stay as they were.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
