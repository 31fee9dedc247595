/*
 * Routes three result sources into the landing fragment, choosing the handler by the integer
 * `type`: 0 for commission accounts, 1 for the bank lookup by IBAN, and any other value for
 * payment instruments. The handlers share state on the fragment. `animator` guards the toolbar
 * expansion, and `hasLoadedTemplate` decides whether a type 1 success navigates on or only fills
 * bank fields. `countries`, filled by the list observer, is needed to match a bank's country.
 * Loading states disable inputs or show progress, and success or error restores them.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.landing

import android.animation.ValueAnimator
import android.view.View

import androidx.lifecycle.Observer


import androidx.navigation.fragment.NavHostFragment
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetAuthorizedAccountsForQuariTiaCommisionResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetBankDetailsByIBANResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetCorporatePaymentInstrumentCodebookResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.dorneVel.orders.data.EditOrder
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner

import app.core2.OperationResult
import app.tallavan.landing.ActionToQuariTiaOrderStatistics
import app.tallavan.landing.LandingAnimationListener
import dialogs.DialogHelper

class QuariTiaOrderLandingObserver(val fragment: QuariTiaOrderLandingFragment, val type: Int) : Observer<Any?> {

    override fun onChanged(operationResult: Any?) {
        when (type) {

        0 -> with (operationResult as OperationResult<*>) {
            when (this) {
                is OperationResult.Success -> {
                    (this.value as List<GetAuthorizedAccountsForQuariTiaCommisionResponse>?)?.let { availableAccounts ->

                        // Expand the toolbar background only once
                        if (fragment.animator == null) {
                            // The height of `ordersContainer` is animated from the collapsed to
                            // the expanded toolbar dimension over 600 ms, with the dimensions
                            // truncated to Int.
                            val animator = ValueAnimator.ofInt(
                                    fragment.resources.getDimension(R.dimen.collapsed_toolbar_background_height).toInt(),
                                    fragment.resources.getDimension(R.dimen.expanded_toolbar_background_height_tabs).toInt())
                            animator.duration = 600L
                            // Each frame the params are reassigned so the view requests a new
                            // layout; changing the height field alone would not trigger one.
                            animator.addUpdateListener {
                                val lp = fragment.binding.ordersContainer.layoutParams
                                lp.height = it.animatedValue as Int
                                fragment.binding.ordersContainer.layoutParams = lp
                            }
                            animator.addListener(LandingAnimationListener(fragment))
                            // The animator is stored before it starts, so later successes find it
                            // non-null and do not start it again.
                            fragment.animator = animator
                            animator.start()
                        }
                        // The button is re-enabled on every success, after the Loading branch
                        // disabled it.
                        fragment.binding.landingContinueButton.isEnabled = true

                        // Set as available accounts and initialize spinner
                        fragment.commissionAccounts = availableAccounts
                        // The first account in the order returned becomes the default.
                        val defaultAccount = if (availableAccounts.isNotEmpty()) availableAccounts[0] else null
                        if (defaultAccount != null) {
                            fragment.setCommissionAccount(defaultAccount)
                        } else {
                            // Notify the user that there are no available accounts
                            DialogHelper.showDialog(fragment,
                                    title = fragment.languageApi.getTranslation("General", "error"),
                                    message = fragment.languageApi.getTranslation("QuariTia.Landing", "notAvailable"),
                                    positiveButtonText = fragment.languageApi.getTranslation("General", "ok")) {
                                NavHostFragment.findNavController(fragment).popBackStack()
                            }
                        }

                        // The spinner shows content even for an empty list.
                        fragment.binding.landingCommissionAccount.setState(OutlineRoundedDropDownSpinner.UIState.SHOW_CONTENT)
                    }
                }

                is OperationResult.Error -> {
                    fragment.showError(this.error)
                }

                is OperationResult.Loading -> {
                    fragment.binding.landingContinueButton.isEnabled = false
                    fragment.binding.landingCommissionAccount.setState(OutlineRoundedDropDownSpinner.UIState.LOADING)
                }
            }
        }

        1 -> with (operationResult as OperationResult<*>) {
            when (this) {
                is OperationResult.Success -> {
                    // A null value skips both the navigation and the fill branches, but still
                    // hides loading and clears the flag.
                    val bankDetails = this.value as GetBankDetailsByIBANResponse?
                    fragment.hideLoading()

                    // `validateFields()` only runs when `hasLoadedTemplate` is true. When both
                    // pass, the lookup result is not used and the order goes to the statistics
                    // screen.
                    if (fragment.hasLoadedTemplate && fragment.validateFields()) {
                        // The `editOrder` argument being present selects `buildOrder(true)`, and
                        // its absence selects `buildOrder(false)`.
                        if (fragment.arguments?.getParcelable<EditOrder>("editOrder") != null) {
                            NavHostFragment.findNavController(fragment).navigate(ActionToQuariTiaOrderStatistics(fragment.buildOrder(true)))
                        } else {
                            NavHostFragment.findNavController(fragment).navigate(ActionToQuariTiaOrderStatistics(fragment.buildOrder(false)))
                        }
                    } else if (bankDetails != null) {
                        // Only non-null fields overwrite the text, so missing SWIFT or bank name
                        // values leave the current entries.
                        if (bankDetails.swift != null) {
                            fragment.binding.landingBeneficiaryUserBankSwiftEditText.setText(bankDetails.swift)
                        }
                        if (bankDetails.bankName != null) {
                            fragment.binding.landingBeneficiaryUserBankInfoEditText.setText(bankDetails.bankName)
                        }

                        // The numeric code is matched against `fragment.countries`; when there is
                        // no match the bank country stays unchanged.
                        bankDetails.countryCodeNumeric?.let { countryCode ->
                            val country = fragment.countries.firstOrNull { it.countryCodeNumeric == countryCode }
                            if (country != null) {
                                fragment.setBankCountry(country)
                            }
                        }
                    }

                    // The flag is cleared after every success or error, so it applies to one
                    // lookup only.
                    fragment.hasLoadedTemplate = false
                }

                is OperationResult.Error -> {
                    fragment.hideLoading()
                    // Any lookup error is shown as an invalid IBAN on the IBAN field.
                    fragment.binding.landingBeneficiaryIbanEditText.setError(fragment.languageApi.getTranslation("QuariTia.Landing", "invalidIBAN"))
                    // After 300 ms the view scrolls to the bottom and focuses the IBAN field so
                    // the error is visible.
                    fragment.binding.scrollView.postDelayed({
                        fragment.binding.scrollView.fullScroll(View.FOCUS_DOWN)
                        fragment.binding.landingBeneficiaryIbanEditText.requestFocus()
                    }, 300)
                    fragment.hasLoadedTemplate = false
                }

                is OperationResult.Loading -> {
                    // This is balanced by `hideLoading()` in both the success and error branches.
                    fragment.showLoading()
                }
            }
        }

        else -> with (operationResult as OperationResult<*>) {
            when (this) {
                is OperationResult.Success -> {
                    (this.value as List<GetCorporatePaymentInstrumentCodebookResponse>?)?.let {
                        fragment.paymentInstruments = it
                        fragment.binding.landingPaymentInstrumentDropdownSpinner.apply {
                            setState(OutlineRoundedDropDownSpinner.UIState.SHOW_CONTENT)
                            // Zero error height and margins keep the spinner from reserving space
                            // for error text.
                            setErrorTextHeight(0)
                            setErrorTextMargin(0,0,0,0)
                            setHint(fragment.languageApi.getTranslation("QuariTia.Landing", "paymentInstrument"))

                            // The first instrument is the default, and its numeric code is kept as
                            // a string in `selectedPaymentInstrument`.
                            val defaultPaymentInstrument = fragment.paymentInstruments.firstOrNull()
                            if (defaultPaymentInstrument != null) {
                                fragment.selectedPaymentInstrument = defaultPaymentInstrument.paymentInstrumentCodeNumeric.toString()
                                setText(defaultPaymentInstrument.displayInfo, false)
                            }
                            // Each bottom-sheet request builds a new
                            // `PaymentInstrumentDropdownAction` bound to this spinner.
                            setOnBottomSheetDropDownCallback {
                                PaymentInstrumentDropdownAction(fragment, this).invoke()
                            }
                        }
                    }
                }

                is OperationResult.Error -> {
                    // A null message shows as empty error text.
                    fragment.binding.landingPaymentInstrumentDropdownSpinner.setState(OutlineRoundedDropDownSpinner.UIState.ERROR, this.error.message ?: "")
                }

                is OperationResult.Loading -> {
                    fragment.binding.landingPaymentInstrumentDropdownSpinner.setState(OutlineRoundedDropDownSpinner.UIState.LOADING)
                }
            }
        }
        }
    }
}
