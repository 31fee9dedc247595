/*
 * Dispatches many unrelated callbacks through one class, where each interface method casts target
 * to the one type it serves and i also branches on kind to choose which screen receives a result.
 * Every kind except 0 takes a Resource (the alias for OperationResult) and follows one pattern:
 * Loading shows progress, Success unpacks value and updates the screen, and Error hides progress
 * and reports the description. The remaining methods each do one job: apply finishes starting a
 * processing capture session, handle forwards providers under a lock, f stores a future completer,
 * then copies a task outcome, and execute runs a storage operation. Because target is typed Any, a
 * kind that does not match its target fails only at runtime, with a ClassCastException at the
 * cast.
 */
package androidx.camera.camera2.internal

import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import androidx.camera.core.impl.DeferrableSurface
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.u_2
import concurrency.TaskExecutors
import confirmation.ConfirmationResult
import deferred.PendingHandler
import deferred.ProviderHandler
import deferred.ValueProvider
import dialogs.Dialogs
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.AuthorizedActiveDebitAccount
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.details.AccountDetailsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.list.AccountsListFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.brisaVia.AccountBrisaViaFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.statements.AccountStatementsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.activateCard.ActivateCardBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.activateCard.ActivateCardSuccessBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.details.CardDetailsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.details.CardsDetailsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.peldeRix.functionality.confirmation.PeldeRixOnCreditCardConfirmationFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.peldeRix.functionality.landing.PeldeRixOnCreditCardLandingFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.installments.CardInstallmentsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.installments.pay.PayCardInstallmentFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.list.CardsListFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.GetPrimaryCardBalance
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.DashboardFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.fastPay.FastPayFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.tabs.accounts.DashboardAccountsTabFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.zenreNex.functionallity.ZenreNexFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.confirmation.SoldaZoConfirmationFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.subFunctionality.calculator.SoldaZoCalculatorFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.remote.model.response.CurrencyCalculatedAmount
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.confirmation.QuariTiaOrderConfirmationFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrders.exchangeDetails.ExchangeDetailsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrders.exchangeDetails.ExchangeTransaction
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrders.list.QuariTiaOrdersFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetExcellDetailsSOGResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetForeignManagedOrdersResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.SendClientOrderV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.response.UnreadPostCountResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.PaymentsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.list.vm.BeneficiariesViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.data.IPSDataMapper
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.request.GetUserOrderTemplateList
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAccountNumber
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.toStyleName
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.createInfoBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.gone
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.visible
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import function.InputTransform
import java.math.BigDecimal
import java.util.Locale
import java.util.concurrent.ExecutorService
import kotlin.Pair
import language.ResourcesManager
import live.LiveSource
import orders.OrderArgs
import parsing.TagParser
import progress.ProgressDialogs
import proxy.HandlerProxy
import resource.Formats
import app.core2.OperationResult as Resource
import shared.AccountSharedViewModel
import storage.Storage
import surface.ProcessorSurface
import synchronization.Guard
import tasks.FailureListener
import tasks.ResultSource
import tasks.TaskContinuation
import tasks.TaskResult
import androidx.core.util.Preconditions
import androidx.navigation.fragment.NavHostFragment

// One callback object whose behaviour is chosen by kind; target is the object the callback acts on.
class f_2(
    @JvmField val kind: Int,
    @JvmField val target: Any
) : u_2,
    InputTransform,
    androidx.camera.core.k_2.g_2.b_2,
    CallbackToFutureAdapter.b_2,
    Guard.Section,
    ProviderHandler,
    TaskContinuation,
    FailureListener {

    /**
     * Moves a processing capture session from SESSION_INITIALIZED to ON_CAPTURE_SESSION_STARTED,
     * then replays work the session was holding; the input argument is ignored and the result is
     * always null.
     */
    override fun apply(input: Any?): Any? {
        val session = target as ProcessingCaptureSession
        // Read before the state check, then passed together with the processor surfaces to the g_2
        // constructor.
        val surfaces = session.d
        // Preconditions.checkState throws IllegalStateException unless j is SESSION_INITIALIZED; a
        // successful run moves j on, so a second call on the same session throws here.
        Preconditions.checkState(
            session.j == ProcessingCaptureSession.ProcessorState.SESSION_INITIALIZED,
            "Invalid state state:" + session.j
        )
        // Every entry returned by session.h.b() must be a ProcessorSurface; any other surface
        // stops the method with IllegalStateException before any session field is written.
        val outputSurfaces = session.h.b()
        val sessionProcessorSurfaces = ArrayList<ProcessorSurface>()
        for (surface in outputSurfaces) {
            Preconditions.checkState(surface is ProcessorSurface, "Surface must be SessionProcessorSurface")
            sessionProcessorSurfaces.add(surface as ProcessorSurface)
        }
        // Session fields are written only after every check has passed, so a failed check leaves
        // g, j, f and k exactly as they were.
        session.g = g_2(surfaces, sessionProcessorSurfaces)
        session.a.g()
        // The state changes before the replays below, so the f and d calls that follow observe
        // ON_CAPTURE_SESSION_STARTED rather than the initialized state.
        session.j = ProcessingCaptureSession.ProcessorState.ON_CAPTURE_SESSION_STARTED
        val config = session.f
        // A non-null value held in field f is passed to the method f; when the field is null,
        // nothing is replayed.
        if (config != null) {
            session.f(config)
        }
        // A held request in k is wrapped in a one-element list, and k is cleared before d runs, so
        // k no longer holds that request once d receives it.
        if (session.k != null) {
            val burst = listOf(session.k)
            session.k = null
            session.d(burst)
        }
        return null
    }

    /**
     * Delivers one result to the screen chosen by kind; kinds 12, 15, 19, 20 and 24 hand the
     * Resource to a static p or q on the target's class, and the rest handle it here, doing
     * nothing for a Resource subtype that is neither Success, Error nor Loading.
     */
    override fun i(response: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 passes the raw response, of any type and possibly null, straight to the
                // sink without inspecting it.
                val deferred = target as LiveSource.Sink
                deferred.accept(response)
            }
            10 -> {
                val fragment = target as AccountDetailsFragment
                val state = response as Resource
                if (state is Resource.Success) {
                    // An unchecked cast to a nullable list of strings; only element 0 is used, as
                    // the PDF content.
                    val data = state.value as List<String>?
                    fragment.hideProgress()
                    // hideProgress already ran, so a null or empty list ends here with progress
                    // hidden and no dialog.
                    if (!data.isNullOrEmpty()) {
                        // The content is kept on the fragment; the intent below carries only a
                        // suggested title, not the document bytes.
                        fragment.pdfContent = data[0]
                        try {
                            val account = (fragment.accountViewModel.value as AccountSharedViewModel).account
                            // The title is the fixed prefix plus the account number, so an account
                            // number of 123 gives the title "SWIFT_INSTRUKCIJE: 123".
                            val title = "SWIFT_INSTRUKCIJE: ${account.accountNumber}"
                            // ACTION_CREATE_DOCUMENT with CATEGORY_OPENABLE and the
                            // application/pdf type asks the system document picker for a new PDF
                            // location, and EXTRA_TITLE becomes the suggested file name.
                            Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                                addCategory(Intent.CATEGORY_OPENABLE)
                                type = "application/pdf"
                                putExtra(Intent.EXTRA_TITLE, title)
                            }.also { intent -> fragment.createDocumentLauncher.a(intent) }
                        } catch (e: Exception) {
                            // Any exception raised while reading the account or launching the
                            // intent is caught here and shown as the translated pdfSaveError text.
                            fragment.showMessageDialog(fragment.translate("pdfSaveError"))
                        }
                    }
                } else if (state is Resource.Error) {
                    val error = state.error
                    fragment.hideProgress()
                    // An error that has no description hides progress and shows nothing further.
                    if (error.description != null) {
                        fragment.showMessageDialog(error.description!!)
                    }
                } else if (state is Resource.Loading) {
                    fragment.showProgress()
                }
            }
            11 -> {
                val fragment = target as AccountsListFragment
                val state = response as Resource
                if (state is Resource.Success) {
                    val data = state.value as List<String>?
                    fragment.accounts = data
                    if (data == null || data.isEmpty()) {
                        fragment.showEmptyState()
                        // The summary is bound with null only in the empty case; the non-empty
                        // path leaves binding the summary to showContent.
                        fragment.bindSummary(null)
                    } else {
                        fragment.showContent(data)
                    }
                } else if (state is Resource.Error) {
                    val message = state.error
                    fragment.showErrorState(message)
                } else if (state is Resource.Loading) {
                    fragment.showLoadingState()
                }
            }
            12 -> {
                AccountBrisaViaFragment.p(target as AccountBrisaViaFragment, response as Resource)
            }
            13 -> {
                val fragment = target as AccountStatementsFragment
                val state = response as Resource
                if (state is Resource.Success) {
                    // Unlike kind 11, a null list is stored as an empty list, so statements is
                    // never null after a success.
                    val data = state.value as List<String>?
                    fragment.statements = data ?: emptyList()
                    if (data == null || data.isEmpty()) {
                        fragment.showEmptyState()
                    } else {
                        fragment.showContent(data)
                    }
                } else if (state is Resource.Error) {
                    val error = state.error
                    fragment.showErrorState(error)
                } else if (state is Resource.Loading) {
                    fragment.showLoadingState()
                }
            }
            // Kind 14 has no Loading branch, so the activation sheet shows no progress; both
            // outcomes dismiss the sheet before showing another one.
            14 -> {
                val fragment = target as ActivateCardBottomSheet
                val state = response as Resource
                if (state is Resource.Success) {
                    fragment.dismiss()
                    val successBottomSheet = ActivateCardSuccessBottomSheet().apply {
                        val bundle = Bundle()
                        val protectedCardId = fragment.protectedCardId
                        // The card id is copied from the dismissed sheet into the success sheet's
                        // arguments under the key protectedCardId; putString also accepts a null
                        // id.
                        bundle.putString("protectedCardId", protectedCardId)
                        setArguments(bundle)
                    }
                    // The parent fragment manager is used, so the new sheet is not a child of the
                    // sheet that was just dismissed.
                    successBottomSheet.show(fragment.getParentFragmentManager(), "")
                } else if (state is Resource.Error) {
                    val error = state.error
                    fragment.dismiss()
                    // Title and button text come from IPSDataMapper.resources() under the General
                    // section, and the body is the error description.
                    createInfoBottomSheet(
                        IPSDataMapper.resources().getText("General", "error"),
                        error.description.toString(),
                        IPSDataMapper.resources().getText("General", "ok"),
                        "img_odbijen.png"
                    ).show(fragment.getParentFragmentManager(), "")
                }
            }
            15 -> {
                CardsDetailsFragment.p(target as CardsDetailsFragment, response as Resource)
            }
            16 -> {
                val fragment = target as PeldeRixOnCreditCardConfirmationFragment
                val state = response as Resource
                if (state is Resource.Success) {
                    val data = state.value as ConfirmationResult?
                    if ((fragment.paymentsViewModel.value as PaymentsViewModel).currentAuthentication().getAuthenticationTypeCode() == "NOAUTH") {
                        (fragment.paymentsViewModel.value as PaymentsViewModel).confirmPayment(
                            fragment.args().order.orderId,
                            fragment.args().order.details()
                        )
                    }
                } else if (state is Resource.Error) {
                    val error = state.error
                    val binding = fragment.binding
                    (binding.confirmButton as StyleableMaterialButton).visible()
                    val loadingBinding = fragment.binding
                    (loadingBinding.progressBar as ProgressBar).gone()
                    // With a description, the bundle holds it under errorMessage and is passed to
                    // k with the failure action id; a null description skips that call and leaves
                    // the user on this screen.
                    if (error.description != null) {
                        val controller = NavHostFragment.findNavController(fragment)
                        val bundle = Bundle()
                        bundle.putString("errorMessage", error.description)
                        controller.k(
                            R.id.action_peldeRixOnCreditCardConfirmationFragment_to_peldeRixOnCreditCardFailedFragment,
                            bundle,
                            null,
                            null
                        )
                    }
                } else if (state is Resource.Loading) {
                    // onLoading is the only reaction to Loading for this screen.
                    fragment.onLoading()
                }
            }
            17 -> {
                val fragment = target as PeldeRixOnCreditCardLandingFragment
                val state = response as Resource
                if (state is Resource.Success) {
                    // A null or empty account list shows the empty state and skips both the
                    // filtering and the balance request.
                    val data = state.value as List<AuthorizedActiveDebitAccount>?
                    if (data == null || data.isEmpty()) {
                        fragment.showEmptyState()
                    } else {
                        val list = ArrayList<AuthorizedActiveDebitAccount>()
                        for (account in data) {
                            val currencyCode = account.currencyCode
                            // The card currency is read again for each account; when the card is
                            // null it is null, so only accounts whose currencyCode is also null
                            // would match.
                            val cardCurrencyCode = fragment.args().card?.getCurrencyCode()
                            // Keeps accounts whose currency equals the card's, so with a card in
                            // EUR and accounts in EUR and USD only the EUR account is kept.
                            if (currencyCode == cardCurrencyCode) {
                                list.add(account)
                            }
                        }
                        // The filtered list is stored even when no account matched, and that case
                        // does not call showEmptyState.
                        fragment.debitAccounts = list
                        val cardItem = fragment.args().card
                        if (cardItem != null) {
                            // The primary card balance is requested only for a non-null card,
                            // using the card's id; with no card, debitAccounts is set and nothing
                            // is loaded.
                            val balance = GetPrimaryCardBalance(cardItem.getID())
                            (fragment.cardDetailsViewModel.value as CardDetailsViewModel).loadPrimaryCardBalance(balance, cardItem)
                        }
                    }
                } else if (state is Resource.Error) {
                    val error = state.error
                    fragment.showErrorState(error)
                } else if (state is Resource.Loading) {
                    fragment.showLoadingState()
                }
            }
            18 -> {
                // Kind 18 stores nothing on the fragment; it only chooses between the empty state
                // and showContent based on the list.
                val fragment = target as CardInstallmentsFragment
                val state = response as Resource
                if (state is Resource.Success) {
                    val data = state.value as List<String>?
                    if (data == null || data.isEmpty()) {
                        fragment.showEmptyState()
                    } else {
                        fragment.showContent(data)
                    }
                } else if (state is Resource.Error) {
                    val error = state.error
                    fragment.showErrorState(error)
                } else if (state is Resource.Loading) {
                    fragment.showLoadingState()
                }
            }
            19 -> {
                PayCardInstallmentFragment.q(target as PayCardInstallmentFragment, response as Resource)
            }
            20 -> {
                CardsListFragment.p(target as CardsListFragment, response as Resource)
            }
            21 -> {
                // Kind 21 sets the notification button image and has no Loading branch.
                val fragment = target as DashboardFragment
                val state = response as Resource
                if (state is Resource.Success) {
                    val data = state.value as UnreadPostCountResponse?
                    if (data != null) {
                        // Any unreadCount above 0 selects the first icon, and zero or a negative
                        // count selects the second; a null value leaves the icon unchanged.
                        if (data.unreadCount > 0) {
                            val binding = fragment.binding
                            binding.notificationsButton.loadImage("ic_notifikacije_ima.png")
                        } else {
                            val binding = fragment.binding
                            binding.notificationsButton.loadImage("ic_notifikacije_nema.png")
                        }
                    }
                } else if (state is Resource.Error) {
                    val binding = fragment.binding
                    // An error falls back to the same icon as a zero count.
                    binding.notificationsButton.loadImage("ic_notifikacije_nema.png")
                }
            }
            22 -> {
                val fragment = target as FastPayFragment
                val state = response as Resource
                if (state is Resource.Success) {
                    val data = state.value as List<String>?
                    (fragment.beneficiariesViewModel.value as BeneficiariesViewModel).clearTemplates()
                    (fragment.beneficiariesViewModel.value as BeneficiariesViewModel).loadTemplates(
                        GetUserOrderTemplateList(
                            linkedMapOf(
                                Pair("IsFavorite", true),
                                Pair("OrderTypeCode", "[\"RSD\"]"),
                                Pair("SortOrder", "Name")
                            )
                        )
                    )
                    // Set only after the template request is issued; true only for a non-null,
                    // non-empty list.
                    fragment.hasItems = !(data == null || data.isEmpty())
                } else if (state is Resource.Error) {
                    fragment.handleError(state.error)
                } else if (state is Resource.Loading) {
                    fragment.handleLoading()
                }
            }
            23 -> {
                // Kind 23 mirrors kind 10 step for step, differing only in reporting through
                // showErrorDialog instead of showMessageDialog.
                val fragment = target as DashboardAccountsTabFragment
                val state = response as Resource
                if (state is Resource.Success) {
                    val data = state.value as List<String>?
                    fragment.hideProgress()
                    // With a null or empty list, progress is already hidden and nothing else
                    // happens.
                    if (!data.isNullOrEmpty()) {
                        fragment.pdfContent = data[0]
                        try {
                            val account = (fragment.accountViewModel.value as AccountSharedViewModel).account
                            val title = "SWIFT_INSTRUKCIJE: ${account.accountNumber}"
                            Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                                addCategory(Intent.CATEGORY_OPENABLE)
                                type = "application/pdf"
                                putExtra(Intent.EXTRA_TITLE, title)
                            }.also { intent -> fragment.createDocumentLauncher.a(intent) }
                        } catch (e: Exception) {
                            // Any exception while reading the account or launching the picker is
                            // reported as the translated pdfSaveError text.
                            fragment.showErrorDialog(fragment.translate("pdfSaveError"))
                        }
                    }
                } else if (state is Resource.Error) {
                    val error = state.error
                    fragment.hideProgress()
                    if (error.description != null) {
                        fragment.showErrorDialog(error.description!!)
                    }
                } else if (state is Resource.Loading) {
                    fragment.showProgress()
                }
            }
            24 -> {
                ZenreNexFragment.p(target as ZenreNexFragment, response as Resource)
            }
            25 -> {
                val fragment = target as SoldaZoConfirmationFragment
                val state = response as Resource
                if (state is Resource.Success) {
                    val data = state.value as ConfirmationResult?
                    val authType = (fragment.paymentsViewModel.value as PaymentsViewModel).currentAuthentication().getAuthenticationTypeCode()
                } else if (state is Resource.Error) {
                    val error = state.error
                    val binding = fragment.binding
                    // Restores the confirm button and hides the progress bar before deciding
                    // whether to call k, so a null description still leaves the screen usable.
                    binding.confirmButton.visible()
                    val progressBar = fragment.binding
                    progressBar.progressBar.gone()
                    if (error.description != null) {
                        val controller = NavHostFragment.findNavController(fragment)
                        val bundle = Bundle()
                        // The description travels to the failure destination under the key
                        // errorMessage.
                        bundle.putString("errorMessage", error.description)
                        controller.k(
                            R.id.action_soldaZoConfirmationFragment_to_soldaZoFailedFragment,
                            bundle,
                            null,
                            null
                        )
                    }
                } else if (state is Resource.Loading) {
                    fragment.onLoading()
                }
            }
            26 -> {
                val fragment = target as SoldaZoCalculatorFragment
                val state = response as Resource
                if (state is Resource.Success) {
                    val data = state.value as CurrencyCalculatedAmount?
                    fragment.progressDialog?.dismiss()
                    // The amount field is updated only when both the response and its amount are
                    // non-null.
                    if (data != null && data.amount != null) {
                        val amountString = data.amount.toString()
                        // The amount goes through its string form into BigDecimal(String), which
                        // keeps the written scale, so "12.50" becomes 12.50 with scale 2; text
                        // that is not a decimal number throws NumberFormatException.
                        val bigDecimal = BigDecimal(amountString)
                        val binding = fragment.binding
                        (binding.amountInput as OutlineRoundedStyleableEditText).setAmountValue(bigDecimal)
                    }
                } else if (state is Resource.Error) {
                    val error = state.error
                    fragment.progressDialog?.dismiss()
                    // A null description is shown as an empty message, with an empty title and the
                    // General ok text on the button.
                    Dialogs.showMessage(
                        fragment,
                        "",
                        error.description ?: "",
                        (fragment.languageManager.value as ResourcesManager).getText("General", "ok")
                    )
                } else if (state is Resource.Loading) {
                    fragment.progressDialog?.dismiss()
                    // When the fragment has no context, progressDialog becomes null and show is
                    // skipped by the safe call.
                    fragment.progressDialog = fragment.context?.let { ProgressDialogs.create(it) }
                    fragment.progressDialog?.show()
                }
            }
            27 -> {
                val fragment = target as QuariTiaOrderConfirmationFragment
                val state = response as Resource
                if (state is Resource.Success) {
                    val data = state.value as SendClientOrderV4Response?
                    if (data != null) {
                        // The response is stored before branching, so it is kept whether or not an
                        // exchange follows; a null response does nothing.
                        fragment.orderResponse = data
                        val orderData = fragment.args().order
                        // Orders that need conversion start an exchange confirmation with the
                        // order's request and conversion details instead of showing success; the
                        // order is re-read and null-checked before use.
                        if (orderData != null && orderData.requiresConversion) {
                            val order = fragment.args().order
                            if (order != null) {
                                fragment.exchangeViewModel().confirmExchange(order.toRequest(), order.conversionDetails)
                            }
                        } else {
                            // showSuccess runs only when the order is null or does not need
                            // conversion.
                            fragment.showSuccess()
                        }
                    }
                } else if (state is Resource.Error) {
                    val error = state.error
                    val binding = fragment.binding
                    binding.confirmButton.visible()
                    val progressBar = fragment.binding
                    progressBar.progressBar.gone()
                    if (error.description != null) {
                        val controller = NavHostFragment.findNavController(fragment)
                        val languageApi = fragment.languageApi
                        // Two options are built with ids PaymentOverview and NewTransfer, an icon
                        // name and translated label each; toTypedArray produces the array that
                        // putParcelableArray needs.
                        val options = listOf(
                            OptionItem(
                                "PaymentOverview",
                                "ic_lista_placanja.png",
                                languageApi.getText("StandardPayment.Success", "paymentOverview"),
                                null
                            ),
                            OptionItem(
                                "NewTransfer",
                                "ic_novo_placanje.png",
                                languageApi.getText("StandardPayment.Success", "newTransfer"),
                                null
                            )
                        ).toTypedArray()
                        val bundle = Bundle()
                        // The failure bundle uses the keys error and options, unlike kinds 16 and
                        // 25, which use errorMessage and send no options.
                        bundle.putString("error", error.description)
                        bundle.putParcelableArray("options", options)
                        controller.k(
                            R.id.action_quariTiaOrderConfirmationFragment_to_quariTiaOrderFailureFragment,
                            bundle,
                            null,
                            null
                        )
                    }
                } else if (state is Resource.Loading) {
                    fragment.onLoading()
                }
            }
            28 -> {
                val fragment = target as ExchangeDetailsFragment
                val state = response as Resource
                if (state is Resource.Success) {
                    val data = state.value as GetExcellDetailsSOGResponse?
                    fragment.hideProgress()
                    if (data != null) {
                        val originAccount = data.content
                        if (originAccount != null) {
                            // Seven fields are read from data.content by tag name; a null data
                            // value or null content leaves the screen with progress hidden and no
                            // content shown.
                            val origin = TagParser.read(originAccount, "RacunNalogodavca")
                            val recipient = TagParser.read(originAccount, "RacunKorisnika")
                            val amount = TagParser.read(originAccount, "Iznos")
                            val curr = TagParser.read(originAccount, "SifraValute")
                            val currOut = TagParser.read(originAccount, "SifraValuteNa")
                            val rate = TagParser.read(originAccount, "DatumValute")
                            val orderNum = TagParser.read(originAccount, "RedniBrojNaloga")
                            
                            // Constructor arguments are positional: the value read sixth becomes
                            // the field shown later as valueDate, and the seventh becomes
                            // orderNumber.
                            fragment.transaction = ExchangeTransaction(
                                origin, recipient, amount, curr, currOut, rate, orderNum
                            )
                            
                            val binding = fragment.binding
                            (binding.contentGroup as Group).visible()
                            
                            val sellCurr = binding.amountWholeText
                            val t1 = fragment.transaction
                            sellCurr.text = Formats.formatAmount(t1.amount.toDouble())
                            
                            val buyCurr = binding.amountDecimalText
                            val t2 = fragment.transaction
                            buyCurr.text = Formats.formatAmountDetail(t2.amount.toDouble())
                            
                            val rateText = binding.currencyText
                            val t3 = fragment.transaction
                            // The currency label shows currencyName of the transaction's currency,
                            // not the raw code.
                            rateText.text = fragment.currencyName(t3.currency)
                            
                            val orderNumText = binding.payerAccountText
                            val t4 = fragment.transaction
                            // Both account numbers pass through formatAccountNumber, while value
                            // date and order number are shown as read.
                            orderNumText.text = t4.payerAccount.formatAccountNumber()
                            
                            val amountText = binding.recipientAccountText
                            val t5 = fragment.transaction
                            amountText.text = t5.recipientAccount.formatAccountNumber()
                            
                            val originAcc = binding.valueDateText
                            val t6 = fragment.transaction
                            originAcc.text = t6.valueDate
                            
                            val recipAcc = binding.orderNumberText
                            val t7 = fragment.transaction
                            recipAcc.text = t7.orderNumber
                            
                            val buyPrice = binding.totalAmountText
                            val t8 = fragment.transaction
                            // The total joins the raw amount text, a space and the currency name,
                            // so amount 100.00 with currency name X shows as "100.00 X".
                            buyPrice.text = t8.amount + " " + fragment.currencyName(t8.currency)
                            
                            val loadingBinding = fragment.binding
                            val statusText = loadingBinding.statusText
                            // The key is built from statusCode lowercased with Locale.ROOT, so
                            // "DONE" gives status_done under QuariTiaOrders; a null statusCode
                            // produces status_null through the string template.
                            statusText.text = fragment.languageApi.getText(
                                "QuariTiaOrders", 
                                "status_${(fragment.args.value as OrderArgs).order.statusCode?.lowercase(Locale.ROOT)}"
                            )
                            
                            val statusLabel = fragment.binding.statusText
                            val statusCode = (fragment.args.value as OrderArgs).order.statusCode
                            // The style name embeds statusCode?.toStyleName(), so a null status
                            // code produces the text null inside the style name.
                            statusLabel.setStyle(
                                "StyleableTextView.PaymentOrdersStatus${statusCode?.toStyleName()}Style"
                            )
                        }
                    }
                } else if (state is Resource.Error) {
                    // An error here only hides progress; no message is shown.
                    fragment.hideProgress()
                } else if (state is Resource.Loading) {
                    fragment.showProgress()
                }
            }
            else -> {
                // Every kind not listed above is handled as QuariTiaOrdersFragment.
                val fragment = target as QuariTiaOrdersFragment
                val state = response as Resource
                if (state is Resource.Success) {
                    val data = state.value as GetForeignManagedOrdersResponse?
                    val orders = data?.orders
                    // Null data makes orders null, so a missing response and an empty order list
                    // both show the empty state; for example kind 3 or kind 40 arrives here.
                    if (orders == null || orders.isEmpty()) {
                        fragment.showEmptyState()
                    } else {
                        // showContent receives the whole response, not only its orders list.
                        data?.let { fragment.showContent(it) }
                    }
                } else if (state is Resource.Error) {
                    fragment.showErrorState(state.error)
                } else if (state is Resource.Loading) {
                    fragment.showLoadingState()
                }
            }
        }
    }

    /**
     * Hands a provider to the proxy's current handler while holding the proxy's monitor, so the
     * type check and queueing cannot interleave with other code that synchronizes on the same
     * proxy.
     */
    override fun handle(provider: ValueProvider) {
        val executor = target as HandlerProxy
        synchronized(executor) {
            // When the current handler is a PendingHandler, the provider is also appended to
            // pendingProviders; the call below passes it to the current handler in every case.
            if (executor.handler is PendingHandler) {
                executor.pendingProviders.add(provider)
            }
            executor.handler.handle(provider)
        }
    }

    /**
     * Stores the completer on the surface while holding the lock object surface.a, so code locking
     * on that object sees d set; the returned string follows the CallbackToFutureAdapter resolver
     * contract, serving as a description of the future.
     */
    override fun f(completer: CallbackToFutureAdapter.a_2): Any {
        val surface = target as DeferrableSurface
        synchronized(surface.a) {
            surface.d = completer
        }
        return "DeferrableSurface-termination($surface)"
    }

    /**
     * Copies a finished task's outcome into the result source: a successful task sets its result,
     * and any other task sets its exception; the return value is always null.
     */
    override fun then(task: TaskResult): Any? {
        val completionSource = target as ResultSource
        val executor: ExecutorService = TaskExecutors.executorService
        if (task.isSuccessful()) {
            completionSource.setResult(task.getResult())
        } else {
            val exception = task.getException()
            // A failed task that reports a null exception throws NullPointerException here, and
            // the result source is left without an outcome.
            val ex = exception!!
            completionSource.setException(ex)
        }
        return null
    }

    override fun onFailure(exception: Exception) {
        // Failures are ignored.
    }

    /**
     * Runs the storage operation on the calling thread and returns its result unchanged; any
     * exception from perform propagates to the caller.
     */
    override fun execute(): Any? {
        return (target as Storage).perform()
    }
}
