/*
 * Reacts to emitted OperationResult values by driving ManageTemplateFragment directly. Loading
 * shows the fragment's loading indicator, and Success or Error hides it before the view is
 * updated. On the codebook path, success stores the country list, switches both country spinners
 * to content and, outside edit mode, prefills the form from the view model's userOrderTemplate;
 * failure puts both spinners into an error state. On the other path, success opens a translated
 * confirmation dialog and failure shows the error message.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.templates.manageTemplate

import androidx.lifecycle.Observer

import app.core2.OperationResult
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetCountriesCodebookResponse
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner
import dialogs.DialogHelper

// kind 0 observes the countries codebook result, any other kind the add-template result
class ManageTemplateObserver(
    val fragment: ManageTemplateFragment,
    val kind: Int
) : Observer<Any?> {
    /**
     * Every emission must be an OperationResult; null or a value of any other type makes the cast
     * throw.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                when (val user = value as OperationResult<*>) {
                    is OperationResult.Success<*> -> {
                        // The list cast is unchecked, so element types are not verified here. A
                        // null value still hides the loading indicator but leaves the spinners and
                        // the form untouched.
                        val countries = user.value as List<GetCountriesCodebookResponse>?
                        fragment.hideLoading()
                        if (countries != null) {
                            // This is stored before the lookups below because they search
                            // fragment.countries, not a local copy.
                            fragment.countries = countries
                            fragment.binding.countrySpinner.setState(OutlineRoundedDropDownSpinner.UIState.SHOW_CONTENT)
                            fragment.binding.bankCountrySpinner.setState(OutlineRoundedDropDownSpinner.UIState.SHOW_CONTENT)
                            // Prefill runs only when isEditMode is false and the view model holds
                            // a template; otherwise the fields keep their current contents.
                            if (!fragment.isEditMode) {
                                val binding = fragment.binding
                                val userTemplate = fragment.viewModel.userOrderTemplate?.userTemplateEnvelope?.userTemplate
                                if (userTemplate != null) {
                                    binding.templateNameInput.setText(userTemplate.templateName)
                                    binding.creditorNameInput.setText(userTemplate.creditorName)
                                    binding.creditorAddressInput.setText(userTemplate.creditorAddress)
                                    binding.creditorCityInput.setText(userTemplate.creditorCity)
                                    // This takes the first country whose numeric code equals the
                                    // template's. With no match, selectedCountryCode and the
                                    // spinner text keep their old values, and a match with a null
                                    // code stores an empty string.
                                    fragment.countries.filter { it.countryCodeNumeric == userTemplate.countryCodeNumeric }
                                        .getOrNull(0)?.let {
                                            fragment.selectedCountryCode = it.countryCodeNumeric ?: ""
                                            binding.countrySpinner.setText(
                                                it.countryName.toString(),
                                                false
                                            )
                                        }
                                    binding.creditorAccountInput.setText(userTemplate.creditorAccount)
                                    binding.creditorSwiftInput.setText(userTemplate.creditorSwift)
                                    binding.creditorBankNameInput.setText(userTemplate.creditorBankName)
                                    // The bank country is found by comparing the template's
                                    // countryCodeCore against each entry's countryCodeNumeric;
                                    // when nothing matches, selectCountry is not called.
                                    fragment.countries.filter { it.countryCodeNumeric == userTemplate.countryCodeCore }
                                        .getOrNull(0)?.let { fragment.selectCountry(it) }
                                    binding.intermediateBankAccountInput.setText(userTemplate.intermediateBankAccount)
                                    binding.intermediateBankBicInput.setText(userTemplate.intermediateBankBIC)
                                    binding.intermediateBankNameInput.setText(userTemplate.intermediateBankName)
                                }
                            }
                        }
                    }

                    is OperationResult.Error -> {
                        fragment.hideLoading()
                        // A missing error message becomes an empty string, so both spinners still
                        // enter the error state and show the same text.
                        fragment.binding.countrySpinner.setState(
                            OutlineRoundedDropDownSpinner.UIState.ERROR,
                            user.error.message ?: ""
                        )
                        fragment.binding.bankCountrySpinner.setState(
                            OutlineRoundedDropDownSpinner.UIState.ERROR,
                            user.error.message ?: ""
                        )
                    }

                    is OperationResult.Loading -> {
                        fragment.showLoading()
                    }
                }
            }

            else -> {
                when (val user = value as OperationResult<*>) {
                    is OperationResult.Success<*> -> {
                        fragment.hideLoading()
                        // The dialog's title, body and button text come from languageApi lookups
                        // by section and key, and OnAddUserTemplateSuccess is passed as the
                        // dialog's callback.
                        DialogHelper.show(
                            fragment,
                            fragment.languageApi.translate(
                                "General",
                                "bottomSheetSuccess"
                            ),
                            fragment.languageApi.translate(
                                "ManageBeneficiary",
                                "beneficiaryHasBeenAdded"
                            ),
                            fragment.languageApi.translate("General", "ok"),
                            OnAddUserTemplateSuccess(fragment)
                        )
                    }

                    is OperationResult.Error -> {
                        fragment.hideLoading()
                        // An error without a message only hides the loading indicator and shows
                        // nothing.
                        user.error.message?.let { fragment.showErrorMessage(it) }
                    }

                    is OperationResult.Loading -> {
                        fragment.showLoading()
                    }
                }
            }
        }
    }
}
