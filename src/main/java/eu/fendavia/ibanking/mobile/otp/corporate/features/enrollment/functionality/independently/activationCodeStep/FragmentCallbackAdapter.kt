/*
 * Routes LiveData values and activity results to the screens that registered for them, choosing
 * the target screen by the integer selector fixed at construction. In onChanged, each branch casts
 * the held fragment to one screen class and the value to OperationResult. It then either forwards
 * the result to a handler on that screen or switches on Success, Error and Loading itself to
 * update views, show sheets or navigate. onActivityResult uses the same selector: 5 picks one
 * screen and every other value picks another. The selector must match the fragment's class, or the
 * first cast throws ClassCastException.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.independently.activationCodeStep

import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.ui.adapters.OptionAdapter
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import arguments.BundleFactory
import app.core2.OperationResult
import common.toFormattedString
import dialogs.DialogHelper
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.independently.pinStep.EnrollmentIndependentlyPinStep
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.response.GenerateSessionIDAndSmsCodeByContentForPrincipalIDResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.confirmation.SoldaZoConfirmationFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.landing.SoldaZoLandingFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.subFunctionality.exchangeRate.ExchangeRateFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.success.SoldaZoSuccessFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.confirmation.QuariTiaOrderConfirmationFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.statistics.QuariTiaOrderStatisticsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.templates.list.TemplatesListFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.processed.ProcessedInflowsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.generali.InsurancesGeneraliFourthFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.generali.InsurancesGeneraliSecondFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.generali.InsurancesGeneraliThirdFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.generali.dialog.CalculationBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.list.InsurancesListFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.response.DeltaGeneraliMailContactDataSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.response.DeltaGeneraliTravelPremiumSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.InvoicesApiKeyFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.outgoing.InvoicesOutgoingFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.received.InvoicesReceivedFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.settings.InvoicesSettingsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.details.LoanDetailsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.LocationsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.messagePreview.MessagePreviewFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.newMessage.NewMessageFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.p2p.ui.P2PReceiveFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.list.BeneficiariesListFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.list.adapter.BeneficiaryAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary.ManageBeneficiaryFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.cas.landing.DordaLorLandingFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.cas.registration.JalbeTecDialog
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.confirmation.InternalTransferConfirmationFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.scan.confirmation.EvneTorConfirmationFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.show.IpsShowFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.AddUserOrderTemplateWithSingleDetail
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.CasAliasResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.CommissionData
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.CreditorExistsResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.isRegistered
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.toBigDecimalOrZero
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.gone
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.visible
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner
import java.math.BigDecimal
import maps.MapFactory
import navigation.navigateTo
import endpoint.ApiUrl
import session.SessionHolder
import app.dialog.AlertBottomSheet

/**
 * Observer and activity result callback shared by several fragments.
 *
 * [selector] picks the fragment handler that receives the value.
 */
class FragmentCallbackAdapter(
    val fragment: Fragment,
    val selector: Int
) : Observer<Any>, ActivityResultCallback<ActivityResult> {
    /**
     * Runs for each emitted value. Every branch casts the value to OperationResult<*>, so a value
     * of any other type throws ClassCastException. Branches whose cases are listed do their own
     * per-state work; the other branches only forward the result to a method on the fragment.
     */
    override fun onChanged(value: Any) {
        // The selector never changes, so one adapter serves one screen for its whole life. Any
        // value without a branch here falls to the final else, which casts the fragment to
        // IpsShowFragment. That includes 5, which is used only by onActivityResult.
        when (selector) {
            0 -> {
                // Selector 0 handles the result of a request that resends the SMS activation code.
                val f = fragment as EnrollmentIndependentlyActivationCodeStep
                val res = value as OperationResult<*>
                when (res) {
                    is OperationResult.Success -> {
                        // The payload is cast as nullable. A null response still hides loading,
                        // but it skips both storing the code and the success sheet.
                        val response = res.value as GenerateSessionIDAndSmsCodeByContentForPrincipalIDResponse?
                        f.hideLoading()
                        // The code is stored and confirmed only when the server returned a
                        // response body.
                        response?.let {
                            // Replaces the screen's activation code with the new SMS session id,
                            // so the newest session is the one used afterwards.
                            f.activationCode = it.smsSessionID
                            // Confirms the resend with a success sheet whose title, message and
                            // button text all come from translations.
                            DialogHelper.showSuccessSheet(
                                f,
                                f.translation("General", "bottomSheetSuccess"),
                                f.translation("Enrollment", "resendSuccess"),
                                f.translation("General", "ok")
                            )
                        }
                    }
                    is OperationResult.Error -> {
                        // Loading is hidden for every error, even one without a message.
                        f.hideLoading()
                        // An error with a null message shows nothing beyond hiding the loader.
                        res.error.message?.let { message ->
                            val title = f.languageApi.translate("General", "error")
                            // This branch builds its alert sheet by hand instead of using
                            // DialogHelper, so it can set the image and the cancelable flag.
                            val alert = AlertBottomSheet()
                            // BundleFactory receives key, value pairs in turn: "title" then
                            // "message".
                            val args = BundleFactory.create("title", title, "message", message)
                            // The flag is added to the same bundle before it is attached, so the
                            // sheet sees all three arguments.
                            args.putBoolean("cancelable", true)
                            alert.arguments = args
                            // The button only closes this sheet; no other action follows the
                            // error.
                            alert.setButton(f.languageApi.translate("General", "ok")) { alert.dismiss() }
                            alert.imageName = "img_odbijen.png"
                            // The sheet is shown through the fragment's child manager with an
                            // empty tag.
                            alert.show(f.childFragmentManager, "")
                        }
                    }
                    is OperationResult.Loading -> {
                    }
                }
            }
            // Selector 1 forwards the bind-token result unchanged; the PIN step screen handles all
            // its states itself.
            1 -> {
                (fragment as EnrollmentIndependentlyPinStep).handleBindTokenResult(
                    value as OperationResult<*>
                )
            }
            2 -> {
                // Selector 2 is the SoldaZo confirmation screen, which waits on the submit result.
                val f = fragment as SoldaZoConfirmationFragment
                val res = value as OperationResult<*>
                when (res) {
                    is OperationResult.Success -> {
                        // The secondary button is shown again and the progress bar hidden before
                        // the navigation, and the same is done on error.
                        f.binding.secondaryButton.visible()
                        f.binding.progressBar.gone()
                        // The success destination receives an empty bundle, so it gets no data
                        // from this result.
                        val args = Bundle()
                        // Navigates by action id with no NavOptions and no navigator extras.
                        NavHostFragment.findNavController(f).navigate(
                            R.id.action_soldaZoConfirmationFragment_to_soldaZoSuccessFragment,
                            args,
                            null,
                            null
                        )
                    }
                    is OperationResult.Error -> {
                        // The controls are restored even when the error has no message, in which
                        // case the screen stays where it is.
                        f.binding.secondaryButton.visible()
                        f.binding.progressBar.gone()
                        // Only an error that carries a message leads to the failed screen.
                        res.error.message?.let { message ->
                            var args = Bundle()
                            // The failed screen reads the text under the key "errorMessage".
                            args.putString(
                                "errorMessage",
                                message
                            )
                            // Moves from confirmation to the failed destination by action id.
                            NavHostFragment.findNavController(f).navigate(
                                R.id.action_soldaZoConfirmationFragment_to_soldaZoFailedFragment,
                                args,
                                null,
                                null
                            )
                        }
                    }
                    is OperationResult.Loading -> {
                        // The Loading state switches the screen into its processing view.
                        f.showProcessing()
                    }
                }
            }
            // Selector 3 passes exchange-rate results to the SoldaZo landing screen's own handler.
            3 -> {
                (fragment as SoldaZoLandingFragment).handleExchangeRates(
                    value as OperationResult<*>
                )
            }
            4 -> {
                // Selector 4 shows an exchange-rate list or its empty and error states.
                val f = fragment as ExchangeRateFragment
                val res = value as OperationResult<*>
                when (res) {
                    is OperationResult.Success -> {
                        // The list is read untyped as List<*>, so the element type is left to
                        // showData.
                        val rates = res.value as List<*>?
                        if (rates == null || rates.isEmpty()) {
                            // For example, both null and emptyList() reach this line, and the
                            // translated "noContent" text becomes the empty-state message.
                            val noContent = f.screenTranslation("noContent")
                            // Uses the base fragment's Empty view state, unlike selectors 9, 15
                            // and 16, which show the content state for an empty list.
                            f.setViewState(BaseFragment.ViewState.Empty(noContent))
                        } else {
                            // Any list with one or more items is passed to showData.
                            f.showData(rates)
                        }
                    }
                    is OperationResult.Error -> f.showError(res.error)
                    is OperationResult.Loading -> f.showLoadingState()
                }
            }
            // Selector 6 forwards the QR signature result to the QuariTia order confirmation
            // screen.
            6 -> {
                (fragment as QuariTiaOrderConfirmationFragment).handleQrSignatureResult(
                    value as OperationResult<*>
                )
            }
            7 -> {
                // Selector 7 loads payment codes before the statistics section is built.
                val f = fragment as QuariTiaOrderStatisticsFragment
                val res = value as OperationResult<*>
                when (res) {
                    is OperationResult.Success -> {
                        // Loading is hidden for any Success, but a null payload stops here without
                        // building statistics.
                        val codes = res.value as List<*>?
                        f.hideLoading()
                        codes?.let {
                            // The codes are stored first, so addStatistics can use them.
                            f.paymentCodes = it

                            // With no order or no statistics in the navigation arguments, the
                            // section is added in skip mode.
                            if (f.args.order?.statistics.isNullOrEmpty()) {
                                // skip = true is passed as a named argument; the statistics list
                                // is left out.
                                f.addStatistics(skip = true)
                            } else {
                                // Reached only when the arguments hold a non-empty statistics
                                // list, which is passed on.
                                f.addStatistics(statistics = f.args.order?.statistics!!)
                            }
                        }
                    }
                    is OperationResult.Error -> {
                        // The loader is hidden for every error, and a sheet follows only when a
                        // message exists.
                        f.hideLoading()
                        // The error sheet takes its title and button from translations and uses
                        // the server message as its body.
                        res.error.message?.let { message ->
                            DialogHelper.showErrorSheet(
                                f,
                                f.translation("General", "error"),
                                message,
                                f.translation("General", "ok")
                            )
                        }
                    }
                    is OperationResult.Loading -> f.showLoading()
                }
            }
            8 -> {
                // Selector 8 fills the templates list.
                val f = fragment as TemplatesListFragment
                val res = value as OperationResult<*>
                when (res) {
                    is OperationResult.Success -> {
                        (res.value as List<*>?)?.let {
                            // The recycler view's adapter must be a BeneficiaryAdapter; the next
                            // cast throws if it is not.
                            var adapter = (f.binding.recyclerView as RecyclerView).adapter
                            (adapter as BeneficiaryAdapter).items = it
                            // updateList runs after the items are replaced, so it sees the new
                            // list. A null payload changes neither.
                            f.updateList()
                        }
                    }
                    is OperationResult.Error -> f.showError(res.error)
                    is OperationResult.Loading -> f.showLoadingState()
                }
            }
            9 -> {
                // Selector 9 shows processed inflows.
                val f = fragment as ProcessedInflowsFragment
                val res = value as OperationResult<*>
                when (res) {
                    is OperationResult.Success -> {
                        val inflows = res.value as List<*>?
                        if (inflows == null || inflows.isEmpty()) {
                            // An empty or null result shows the content state and clears the
                            // inflows with null, rather than using the Empty view state.
                            f.showContentState()
                            f.setInflows(null)
                        } else {
                            // A non-empty list is handed over whole to showData.
                            f.showData(inflows)
                        }
                    }
                    is OperationResult.Error -> f.showError(res.error)
                    is OperationResult.Loading -> f.showLoadingState()
                }
            }
            10 -> {
                // Selector 10 gets the commission for the Generali fourth step and builds the
                // arguments for the fifth step.
                val f = fragment as InsurancesGeneraliFourthFragment
                val res = value as OperationResult<*>
                when (res) {
                    is OperationResult.Success -> {
                        // A null commission still navigates, but then commissionAmount and
                        // encryptedOrderContent are null in the bundle.
                        val commission = res.value as CommissionData?
                        val args = bundleOf(
                            "accountNumber" to f.accountNumber,
                            "deltaGeneraliTravelPremiumSOG" to f.travelPremium,
                            "policyNo" to f.referenceNumber,
                            "commissionAmount" to commission?.commissionAmount,
                            "orderType" to f.orderType,
                            "orderEnvelope" to f.orderEnvelope,
                            "encryptedOrderEnvelope" to commission?.encryptedOrderContent,
                            "paymentAuthType" to (
                                commission?.authenticationTypes?.takeIf { it.isNotEmpty() }?.get(0)
                                    ?: CommissionData.AuthenticationType(authenticationTypeCode = "NOAUTH")
                                )
                        )
                        // The fifth step's id is passed both as the target and as popUpTo, with
                        // inclusive = true. paymentAuthType is the first authentication type
                        // returned: for [A, B] it is A. When the list is null or empty, takeIf
                        // gives null and a NOAUTH type is built instead.
                        f.navigateTo(
                            R.id.insurancesGeneraliFifthFragment,
                            args,
                            popUpTo = R.id.insurancesGeneraliFifthFragment,
                            inclusive = true
                        )
                    }
                    is OperationResult.Error -> f.handleError(res.error)
                    is OperationResult.Loading -> f.showLoadingState()
                }
            }
            11 -> {
                // Selector 11 is the premium calculation on the Generali second step.
                val f = fragment as InsurancesGeneraliSecondFragment
                val res = value as OperationResult<*>
                // The progress bar is hidden before the state check, so it goes away for Loading
                // too, and Loading then calls showLoadingState.
                f.ui.progressBar.gone()
                when (res) {
                    is OperationResult.Success -> {
                        // The premium is kept on the fragment before the dialog opens, so the
                        // fragment can still read it later; it may be null.
                        f.deltaGeneraliTravelPremium = res.value as DeltaGeneraliTravelPremiumSOG?
                        val dialog = CalculationBottomSheet()
                        dialog.arguments = Bundle().apply {
                            putString("premium", f.deltaGeneraliTravelPremium?.premium)
                        }
                        // Shown through the child fragment manager with an empty tag.
                        dialog.show(f.childFragmentManager, "")
                    }
                    is OperationResult.Error -> {
                        // For an error, the bar is hidden again before the message check.
                        f.ui.progressBar.gone()
                        // A message-less error leaves the screen with no sheet.
                        res.error.message?.let { message ->
                            DialogHelper.showErrorSheet(
                                f,
                                f.translation("General", "error"),
                                message,
                                f.translation("General", "ok")
                            )
                        }
                    }
                    is OperationResult.Loading -> f.showLoadingState()
                }
            }
            12 -> {
                // Selector 12 fetches the mail contact data on the Generali third step and then
                // moves on to the fourth.
                val f = fragment as InsurancesGeneraliThirdFragment
                val res = value as OperationResult<*>
                // As with selector 11, the progress bar is hidden for every state before
                // branching.
                f.ui.progressBar.gone()
                when (res) {
                    is OperationResult.Success -> {
                        // The contact data is nullable, and when it is null the bundle gets a null
                        // "email".
                        val contactData = res.value as DeltaGeneraliMailContactDataSOG?
                        val args = bundleOf(
                            "availableBalance" to f.availableBalance,
                            "accountId" to f.accountId,
                            "accountNumber" to f.accountNumber,
                            "deltaGeneraliTravelPremiumSOG" to f.travelPremium,
                            "travelPurpose" to f.travelPurpose,
                            "travelType" to f.travelType,
                            "numberOfParents" to f.numberOfParents,
                            "numberOfChildren" to f.numberOfChildren,
                            "insuredPersons" to f.insuredPersons,
                            "insuranceDateText" to f.insuranceDateText,
                            "insuranceTime" to f.insuranceTime,
                            "email" to contactData?.email
                        )
                        // Like selector 10, passes the fourth step as both the target and popUpTo,
                        // with inclusive = true.
                        f.navigateTo(
                            R.id.insurancesGeneraliFourthFragment,
                            args,
                            popUpTo = R.id.insurancesGeneraliFourthFragment,
                            inclusive = true
                        )
                    }
                    is OperationResult.Error -> {
                        // Error handling matches selector 11: hide the bar, then show a sheet only
                        // when a message exists.
                        f.ui.progressBar.gone()
                        res.error.message?.let { message ->
                            DialogHelper.showErrorSheet(
                                f,
                                f.translation("General", "error"),
                                message,
                                f.translation("General", "ok")
                            )
                        }
                    }
                    is OperationResult.Loading -> f.showLoadingState()
                }
            }
            // Selector 13 forwards the insurance OTP result to the list screen, whose handler
            // takes every state.
            13 -> {
                (fragment as InsurancesListFragment).onGetInsuranceOTPV4Success(
                    value as OperationResult<*>
                )
            }
            // Selector 14 forwards the invoices API key state to its screen.
            14 -> {
                (fragment as InvoicesApiKeyFragment).handleInvoicesState(
                    value as OperationResult<*>
                )
            }
            15 -> {
                // Selector 15 shows outgoing invoices.
                val f = fragment as InvoicesOutgoingFragment
                val res = value as OperationResult<*>
                when (res) {
                    is OperationResult.Success -> {
                        val invoices = res.value as List<*>?
                        if (invoices == null || invoices.isEmpty()) {
                            // For a null or empty result, three calls in order: show the content
                            // state, clear the invoices with null, then refresh the empty-state
                            // view.
                            f.showContentState()
                            f.setInvoices(null)
                            f.updateEmptyState()
                        } else {
                            // A non-empty list goes to showData without touching the empty-state
                            // view.
                            f.showData(invoices)
                        }
                    }
                    is OperationResult.Error -> f.showError(res.error)
                    is OperationResult.Loading -> f.showLoadingState()
                }
            }
            16 -> {
                // Selector 16 is the received-invoices copy of selector 15, with the same three
                // calls for an empty result.
                val f = fragment as InvoicesReceivedFragment
                val res = value as OperationResult<*>
                when (res) {
                    is OperationResult.Success -> {
                        val invoices = res.value as List<*>?
                        if (invoices == null || invoices.isEmpty()) {
                            f.showContentState()
                            f.setInvoices(null)
                            f.updateEmptyState()
                        } else {
                            // A non-empty list goes to showData.
                            f.showData(invoices)
                        }
                    }
                    is OperationResult.Error -> f.showError(res.error)
                    is OperationResult.Loading -> f.showLoadingState()
                }
            }
            // Selector 17 passes the delete result to the invoice settings screen.
            17 -> {
                (fragment as InvoicesSettingsFragment).onDeleteResult(
                    value as OperationResult<*>
                )
            }
            // Selector 19 passes the branch list result to the locations screen.
            19 -> {
                (fragment as LocationsFragment).onBranchesResult(
                    value as OperationResult<*>
                )
            }
            // Selector 20 forwards the message preview state.
            20 -> {
                (fragment as MessagePreviewFragment).handlePreviewState(
                    value as OperationResult<*>
                )
            }
            // Selector 21 forwards the send state of a new message.
            21 -> {
                (fragment as NewMessageFragment).handleSendState(
                    value as OperationResult<*>
                )
            }
            22 -> {
                // Selector 22 is the P2P receive screen.
                val f = fragment as P2PReceiveFragment
                val res = value as OperationResult<*>
                when (res) {
                    is OperationResult.Success -> {
                        // The ApiUrl payload, null included, is passed straight to renderState,
                        // which decides what to show.
                        f.renderState(res.value as ApiUrl?)
                    }
                    is OperationResult.Error -> {
                        // The progress view shows the error text only when there is a message.
                        res.error.message?.let { m ->
                            f.binding.progressBar.error(m)
                        }
                        // The content layout is hidden for every error, with or without a message.
                        f.binding.contentLayout.gone()
                    }
                    is OperationResult.Loading -> {
                        // Loading shows the spinner and hides the content until a result arrives.
                        f.binding.progressBar.showLoading()
                        f.binding.contentLayout.gone()
                    }
                }
            }
            // Selector 23 forwards the beneficiaries list result.
            23 -> {
                (fragment as BeneficiariesListFragment).handleResult(
                    value as OperationResult<*>
                )
            }
            24 -> {
                // Selector 24 checks whether the creditor already exists before a beneficiary
                // template is saved.
                val f = fragment as ManageBeneficiaryFragment
                val res = value as OperationResult<*>
                // The same error state is used both for a duplicate creditor and for a failed
                // request.
                val state =
                    ManageBeneficiaryFragment.UIState.ERROR_CAUSED_BY_INIT_SAVE_BENEFICIARY
                when (res) {
                    is OperationResult.Success -> {
                        // Check if creditor exists - only proceed if it's NOT a duplicate
                        val creditorExists = (res.value as CreditorExistsResponse?)?.isExist ?: true
                        // A null response falls back to true through the elvis operator, so it is
                        // treated as a duplicate and blocks the save. For example, isExist = false
                        // on a valid form saves; isExist = true or a null body shows the duplicate
                        // message.
                        if (creditorExists) {
                            // Creditor exists for this principal - show error
                            f.setUiState(state)
                            // The duplicate message text comes from the ManageBeneficiary
                            // translations.
                            f.showMessage(f.languageApi.translate("ManageBeneficiary", "creditorTemplateForPrincipalExist"))
                        } else if (f.isFormValid()) {
                            // The save is sent only when the creditor is new and the form is
                            // valid. Its fields are built in insertion order in a linkedMapOf:
                            // content, custom name, order type, template name, favorite. The
                            // request requires SessionHolder.legalEntityResult and its ticket to
                            // be set, because the !! throws NullPointerException when either is
                            // null.
                            f.addTemplateViewModel.addUserOrderTemplate(
                                AddUserOrderTemplateWithSingleDetail(
                                    MapFactory.singletonMap("RSD", "NOAUTH"),
                                    linkedMapOf(
                                        "Content" to f.buildContent(),
                                        "CustomName" to f.contentView.nameInput.text,
                                        "OrderTypeCode" to "RSD",
                                        "TemplateName" to f.contentView.nameInput.text,
                                        "IsFavorite" to f.contentView.favoriteCheckBox.isChecked
                                    ),
                                    SessionHolder.legalEntityResult?.ticket!!
                                )
                            )
                        } else {
                            // An invalid form shows validation errors and sends no request.
                            f.showValidationErrors()
                        }
                    }

                    is OperationResult.Error -> {
                        // The message is shown only when the error has one, but the error UI state
                        // is always set.
                        res.error.message?.let { m ->
                            f.showMessage(m)
                        }
                        f.setUiState(state)
                    }

                    is OperationResult.Loading -> {
                        // The Loading state puts the screen into the in-progress save state.
                        f.setUiState(ManageBeneficiaryFragment.UIState.INIT_SAVE_BENEFICIARY)
                    }
                }
            }
            25 -> {
                // Selector 25 shows or hides the registration banner on the DordaLor landing
                // screen.
                val f = fragment as DordaLorLandingFragment
                val res = value as OperationResult<*>
                when (res) {
                    is OperationResult.Success -> {
                        // The payload is nullable, and a null alias counts as not registered.
                        val alias = res.value as CasAliasResponse?
                        f.hideLoading()

                        // The registration prompt is shown only while no alias is registered
                        val isRegistered = alias != null && alias.isRegistered()
                        // View.GONE hides the banner and View.VISIBLE shows it.
                        f.binding.registrationBanner.visibility = if (isRegistered) android.view.View.GONE else android.view.View.VISIBLE
                    }

                    is OperationResult.Error -> {
                        // The loader is hidden before the banner changes, for both Success and
                        // Error.
                        f.hideLoading()
                        // A failed lookup shows the banner, the same as an unregistered alias.
                        f.binding.registrationBanner.visibility = android.view.View.VISIBLE
                    }

                    is OperationResult.Loading -> {
                        // The Loading state calls showLoading and leaves the banner as it is.
                        f.showLoading()
                    }
                }
            }
            26 -> {
                // Selector 26 fills the account spinner in JalbeTecDialog.
                val f = fragment as JalbeTecDialog
                val res = value as OperationResult<*>
                when (res) {
                    is OperationResult.Success -> {
                        // Null and an empty list both take the NO_DATA path below.
                        val accounts = res.value as List<*>?
                        if (accounts != null && accounts.isNotEmpty()) {
                            // The binding's spinner is cast to OutlineRoundedDropDownSpinner, so
                            // it must be that widget.
                            val spinner = f.binding.accountSpinner as OutlineRoundedDropDownSpinner
                            val context = f.requireContext()
                            // The adapter is set before selecting index 0, so the selection has
                            // items to point at.
                            spinner.setAdapter(OptionAdapter(context, accounts))
                            spinner.setSelection(0)

                            // SHOW_CONTENT needs no message, so an empty string is passed.
                            f.updateSpinnerState(OutlineRoundedDropDownSpinner.UIState.SHOW_CONTENT, "")
                            // The dialog is told the accounts are loaded only after the spinner is
                            // filled and its first item selected.
                            f.onAccountsLoaded()
                        } else {
                            // The NO_DATA message comes from the JalbeTec translations.
                            f.updateSpinnerState(OutlineRoundedDropDownSpinner.UIState.NO_DATA, f.languageApi.translate("JalbeTec", "noData"))
                            f.onAccountsUnavailable()
                        }
                    }

                    is OperationResult.Error -> {
                        // The ERROR state shows the server message, or "Unknown Error!" when there
                        // is none.
                        f.updateSpinnerState(
                            OutlineRoundedDropDownSpinner.UIState.ERROR,
                            res.error.message ?: "Unknown Error!"
                        )
                        // Errors and empty results both end in onAccountsUnavailable.
                        f.onAccountsUnavailable()
                    }

                    is OperationResult.Loading -> {
                        // LOADING takes an empty message, and the dialog is told loading has
                        // started.
                        f.updateSpinnerState(OutlineRoundedDropDownSpinner.UIState.LOADING, "")
                        f.onAccountsLoading()
                    }
                }
            }
            27 -> {
                // Selector 27 handles the step before an internal transfer is sent.
                val f = fragment as InternalTransferConfirmationFragment
                val res = value as OperationResult<*>
                when (res) {
                    is OperationResult.Success -> {
                        // Success sends the order right away only when the chosen authentication
                        // type code is NOAUTH; for any other code this branch does nothing.
                        if (f.paymentsViewModel.selectedAuthenticationType()
                                .authenticationTypeCode == "NOAUTH"
                        ) {
                            // The order's account id and amount come from the navigation
                            // arguments.
                            f.paymentsViewModel.sendOrder(
                                f.getNavArgs().order.accountId,
                                f.getNavArgs().order.amount
                            )
                        }
                    }

                    is OperationResult.Error -> {
                        // The button and progress bar are restored for every error.
                        f.binding.secondaryButton.visible()
                        f.binding.progressBar.gone()
                        // Only an error with a message navigates to the failed screen.
                        res.error.message?.let { message ->
                            var args = Bundle()
                            // The label for the single follow-up option comes from the
                            // InternalTransfer.Success translations.
                            val languageApi = f.languageApi

                            val newTransfer =
                                languageApi.translate("InternalTransfer.Success", "newTransfer")

                            // One option is built with the id "NewTransfer", an icon file name,
                            // the translated label and null as its last field.
                            val optionsList = listOf<OptionItem>(
                                OptionItem(
                                    "NewTransfer",
                                    "ic_interni_prenos.png",
                                    newTransfer,
                                    null
                                )
                            )
                            // The list becomes an array because Bundle stores it with
                            // putParcelableArray.
                            val options: Array<OptionItem> = optionsList.toTypedArray()

                            args.putParcelableArray("options", options)

                            // The message goes under "errorMessage"; the string template keeps it
                            // as text.
                            args.putString(
                                "errorMessage",
                                "$message"
                            )

                            // Moves to the failed destination by action id, with no nav options or
                            // extras.
                            NavHostFragment.findNavController(f).navigate(
                                R.id.action_internalTransferConfirmationFragment_to_internalTransferFailedFragment,
                                args,
                                null,
                                null
                            )

                        }
                    }

                    is OperationResult.Loading -> {
                        // The Loading state switches the screen into its processing view.
                        f.showProcessing()

                    }
                }
            }
            28 -> {
                // Selector 28 loads the commission on the EvneTor confirmation screen and works
                // out the total shown.
                val f = fragment  as EvneTorConfirmationFragment
                val res = value as OperationResult<*>
                when (res) {
                    is OperationResult.Success -> {
                        // The funds flag and the restored controls below are set for every
                        // Success, even when the data is null.
                        val data = res.value as CommissionData?
                        f.hasSufficientFunds = true
                        f.adapter.setSufficientFunds(f.hasSufficientFunds)
                        f.binding.secondaryButton.visible()
                        f.binding.progressBar.gone()
                        // The labels are updated only when commission data came back.
                        data?.let { commission ->
                            f.commissionData = commission
                            // A null or empty commission amount gives BigDecimal.ZERO without
                            // parsing; any other text goes through toBigDecimalOrZero.
                            val fee = commission.commissionAmount?.takeIf { it.isNotEmpty() }?.toBigDecimalOrZero()
                                ?: BigDecimal.ZERO

                            // Written as the formatted fee followed by the payment currency from
                            // the navigation arguments.
                            f.adapter.updateValue("commission", "${fee.toFormattedString()} ${f.getNavArgs().payment.currency}")

                            // Without a parsable amount the total falls back to the fee alone
                            val total = f.getNavArgs().payment.amount?.toBigDecimalOrZero()?.add(fee) ?: fee
                            // For example, a fee of "12.50" on an amount of "100" gives 112.50.
                            // Both figures are labelled with the payment currency.
                            f.adapter.updateValue("totalAmount", "${total.toFormattedString()} ${f.getNavArgs().payment.currency}")

                            // showData receives the raw commission after the adapter labels are
                            // set.
                            f.showData(commission)
                        }
                    }
                    is OperationResult.Error -> {
                        // An error marks the funds as insufficient, and the adapter is told the
                        // same.
                        f.hasSufficientFunds = false
                        f.adapter.setSufficientFunds(f.hasSufficientFunds)
                        // A null message is replaced by a generic text for the failure view.
                        f.showFailure(res.error.message ?: "Unknown Error!")
                    }
                    is OperationResult.Loading -> f.showLoadingState()
                }
            }
            else -> {
                (fragment as IpsShowFragment).handleAccountsResult(
                    value as OperationResult<*>
                )
            }
        }
    }

    /**
     * Runs when a launched activity returns. Only the selector decides which screen gets the
     * result.
     */
    override fun onActivityResult(result: ActivityResult) {
        // Selector 5 is only used here, since onChanged sends 5 to its else branch.
        when (selector) {
            // Selector 5 passes the picked document to the SoldaZo success screen; any other value
            // casts the fragment to LoanDetailsFragment.
            5 -> (fragment as SoldaZoSuccessFragment).onDocumentPicked(result)
            else -> {
                (fragment as LoanDetailsFragment).handleDocumentResult(result)
            }
        }
    }
}
