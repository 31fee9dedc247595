/*
 * Feeds list results from two sources into the landing fragment, choosing the handler by the
 * integer `type` given at construction. Type 0 handles the country codebook and drives both
 * country spinners through loading, error and content states. Any other type handles user order
 * templates, which are only stored when the list is non-empty. Both success paths end in
 * `fragment.loadInitialOrder()`, so that call can run once per list that arrives.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.landing

import androidx.lifecycle.Observer

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetCountriesCodebookResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UserOrderTemplate
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner

import app.core2.OperationResult

class QuariTiaOrderLandingListObserver(val fragment: QuariTiaOrderLandingFragment, val type: Int) : Observer<Any?> {

    override fun onChanged(operationResult: Any?) {
        when (type) {

        // The cast throws if the emission is null or not an `OperationResult`.
        0 -> with (operationResult as OperationResult<*>) {
            when (this) {
                is OperationResult.Success -> {
                    (this.value as List<GetCountriesCodebookResponse>?)?.let {
                        fragment.countries = it
                        fragment.binding.landingBeneficiaryCountry.setState(OutlineRoundedDropDownSpinner.UIState.SHOW_CONTENT)
                        fragment.binding.userBankCountry.setState(OutlineRoundedDropDownSpinner.UIState.SHOW_CONTENT)
                    }

                    fragment.loadInitialOrder()
                }

                is OperationResult.Error -> {
                    // A null error message becomes an empty string for both spinners.
                    fragment.binding.landingBeneficiaryCountry.setState(OutlineRoundedDropDownSpinner.UIState.ERROR, this.error.message ?: "")
                    fragment.binding.userBankCountry.setState(OutlineRoundedDropDownSpinner.UIState.ERROR, this.error.message ?: "")
                }

                is OperationResult.Loading -> {
                    fragment.binding.landingBeneficiaryCountry.setState(OutlineRoundedDropDownSpinner.UIState.LOADING)
                    fragment.binding.userBankCountry.setState(OutlineRoundedDropDownSpinner.UIState.LOADING)
                }
            }
        }

        else -> with (operationResult as OperationResult<*>) {
            when (this) {
                is OperationResult.Success -> {
                    (this.value as List<UserOrderTemplate>?)?.let {
                        // An empty list keeps any earlier `userOrderTemplates` and skips
                        // `loadInitialOrder()`.
                        if (it.isNotEmpty()) {
                            // The sort is by payer account, then creditor account, with nulls
                            // first: payers (B, A, null) give the order null, A, B.
                            fragment.userOrderTemplates = it.sortedWith(compareBy({ it.userTemplateEnvelope?.userTemplate?.payersAccount }, { it.userTemplateEnvelope?.userTemplate?.creditorAccount })).toMutableList()

                            fragment.loadInitialOrder()
                        }
                    }
                }

                is OperationResult.Error -> {}

                is OperationResult.Loading -> {}
            }
        }
        }
    }
}
