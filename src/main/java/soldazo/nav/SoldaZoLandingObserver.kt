/*
 * Routes the landing screen's LiveData results by the mode fixed at construction. Order creation
 * results navigate to the exchange confirmation, and foreign account results fill the credit
 * section and then request the RSD debit accounts. Debit account results fill the spinner. Each
 * branch drives the fragment's loading, idle and error states, and together they read and write
 * the fragment's shared lists, accounts state and bindings.
 */
package soldazo.nav

import androidx.navigation.fragment.NavHostFragment
import app.accounts.CreditAccountAdapter
import androidx.lifecycle.Observer
import app.core2.OperationResult
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetAuthorizedActiveDebitAccountsSOGV4
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.AuthorizedActiveDebitAccount
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.landing.SoldaZoLandingFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetAuthorizedAccountsForFRNPaymentsResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.PreposessIdForOrderCreatingV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner

/**
 * Observes order creation (mode 0), the foreign payment accounts (mode 1)
 * and the debit accounts (any other mode) of the exchange office landing screen.
 */
class SoldaZoLandingObserver(
    val fragment: SoldaZoLandingFragment,
    val mode: Int
) : Observer<Any?> {

    /**
     * The suppression covers the list cast in the debit branch, whose element type cannot be
     * checked at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(result: Any?) {
        when (mode) {
            0 -> when (result) {
                is OperationResult.Error -> fragment.showIdleState()
                is OperationResult.Loading -> fragment.showLoadingState()
                is OperationResult.Success<*> -> {
                    // A null value passes this nullable cast, and orderId and orderType then fall
                    // back to empty strings.
                    val response = result.value as PreposessIdForOrderCreatingV4Response?
                    fragment.showIdleState()
                    // The arguments are read from fragment state at the moment of success: the
                    // source account from the view model, the destination from the accounts state
                    // that the selection listener fills, and the amount from the input.
                    NavHostFragment.findNavController(fragment).navigate(
                        ActionToExchangeConfirmation(
                            /* orderId */ response?.orderID ?: "",
                            /* orderType */ response?.orderType ?: "",
                            /* fromAccountName */ fragment.quariTiaOrderViewModel.selectedAccount.accountType ?: "",
                            /* fromAccountNumber */ fragment.quariTiaOrderViewModel.selectedAccount.accountNumber ?: "",
                            /* toAccountName */ fragment.accountsState.secondaryDebitAccount?.accountType ?: "",
                            /* toAccountNumber */ fragment.accountsState.secondaryDebitAccount?.accountNumber ?: "",
                            /* amount */ fragment.binding.amountInput.amountValue.toString(),
                            /* currency */ fragment.binding.amountInput.getEndText(),
                            /* currencyCodeTo */ fragment.currencyCodes.firstOrNull {
                                // The numeric code is found by matching the alphabetic code, so a
                                // destination account in EUR passes the numeric code of the EUR
                                // entry, and no match gives an empty string.
                                it.currencyCode == fragment.accountsState.secondaryDebitAccount?.currencyCode
                            }?.currencyCodeNumeric ?: "",
                            /* currencyCodeFrom */ fragment.currencyCodes.firstOrNull {
                                // The source currency is the amount input's end text, which the
                                // selection listener sets only for non-RSD accounts.
                                it.currencyCode == fragment.binding.amountInput.getEndText()
                            }?.currencyCodeNumeric ?: "",
                            /* reference */ fragment.binding.referenceInput.text,
                        )
                    )
                }
                else -> {}
            }
            1 -> when (result) {
                is OperationResult.Success<*> -> {
                    val response = result.value as GetAuthorizedAccountsForFRNPaymentsResponse?
                    val accounts = response?.foreign
                    // A null foreign list leaves loading visible and requests no debit accounts; a
                    // non-null list, even an empty one, moves on.
                    if (accounts != null) {
                        if (accounts.isNotEmpty()) {
                            // The list is appended, not replaced, so a repeated success adds the
                            // same accounts again.
                            fragment.foreignAccounts.addAll(accounts)
                            fragment.showContent(accounts)
                        } else {
                            fragment.binding.creditAccountSection.hide()
                            fragment.showEmpty()
                        }
                        // Debit accounts are requested only after foreign accounts arrive, and
                        // their result comes back through an observer built with another mode.
                        fragment.authorizedAccountsViewModel.getAuthorizedActiveDebitAccounts(
                            GetAuthorizedActiveDebitAccountsSOGV4("RSD")
                        )
                        fragment.hideLoading()
                    }
                }
                is OperationResult.Error -> fragment.showError(result.error)
                is OperationResult.Loading -> fragment.showLoading()
                else -> {}
            }
            else -> when (result) {
                is OperationResult.Success<*> -> {
                    // A null value passes this cast and takes the no-data branch, the same as an
                    // empty list.
                    val accounts = result.value as List<AuthorizedActiveDebitAccount>?
                    if (!accounts.isNullOrEmpty()) {
                        fragment.debitAccounts.addAll(accounts)
                        val spinner = fragment.binding.spinner
                        spinner.adapter =
                            CreditAccountAdapter(fragment.requireContext(), accounts, fragment.languageApi)
                        // The first account is selected before the envelope check, so one is
                        // always selected even when the envelope account is chosen next.
                        spinner.setSelection(0)
                        // An account handed over in the order envelope is preselected only once
                        val creditAccount = fragment.navArgs.orderEnvelope?.creditAccount
                        if (creditAccount != null) {
                            SoldaZoLandingFragment.selectCreditAccount(fragment, creditAccount.accountNumber,
                                compare = SoldaZoLandingFragment.Compare.ACCOUNT_NUMBER)
                            // Clearing the envelope's account makes a later debit success fall
                            // through to selecting the first entry.
                            fragment.navArgs.orderEnvelope?.creditAccount = null
                        } else {
                            spinner.setSelection(0)
                        }
                        fragment.setSpinnerState(OutlineRoundedDropDownSpinner.UIState.SHOW_CONTENT, "")
                        fragment.showIdleState()
                    } else {
                        // With no debit accounts, the spinner shows the translated no-data
                        // message, and submitting, the reference field and the continue button are
                        // all disabled.
                        fragment.setSpinnerState(
                            OutlineRoundedDropDownSpinner.UIState.NO_DATA,
                            fragment.languageApi.translate("SoldaZo.Landing", "noData")
                        )
                        fragment.disableSubmit()
                        fragment.binding.referenceInput.disable()
                        fragment.binding.continueButton.isEnabled = false
                    }
                    fragment.hideLoading()
                }
                is OperationResult.Error -> {
                    val error = result.error
                    // A null error message falls back to a fixed text.
                    fragment.setSpinnerState(
                        OutlineRoundedDropDownSpinner.UIState.ERROR,
                        error.message ?: "Unknown Error!"
                    )
                    // Idle first: it enables submitting, which stays disabled without debit accounts.
                    fragment.showIdleState()
                    fragment.disableSubmit()
                    fragment.hideLoading()
                }
                is OperationResult.Loading -> {
                    // The spinner shows its own loading state alongside the screen's loading
                    // state.
                    fragment.setSpinnerState(OutlineRoundedDropDownSpinner.UIState.LOADING, "")
                    fragment.showLoadingState()
                }
                else -> {}
            }
        }
    }
}
