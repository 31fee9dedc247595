/*
 * Runs one of 30 click actions, chosen by the integer kind given at construction, on the object
 * passed as target. Each branch casts target to the single type it expects, so a kind paired with
 * a target of another type throws ClassCastException when the click happens, not when the listener
 * is built. Most branches hand off to a method of the target, such as navigating up, dismissing a
 * sheet or opening a dialog. A few do the work inline: toggling a details panel, building a
 * security ticket request, checking mobile data before enrollment, and forwarding a row click to a
 * callback. No state is kept between clicks beyond the two constructor values.
 */
package app.click

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.provider.MediaStore
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import app.cards.installments3.PayCardInstallmentSuccessBottomSheet
import com.cyteto.mobile.sdk.im.ui.IMVerificationActivity
import dialogs.DialogHelper
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history.AccountOptionSelectionHandler
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history.AccountsHistoryFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.brisaVia.AccountBrisaViaFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.statements.AccountStatementsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.blockCard.BlockCardSuccessBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.details.CardsDetailsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.peldeRix.functionality.landing.PeldeRixOnCreditCardLandingFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.peldeRix.functionality.success.PeldeRixOnCreditCardSuccessFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.installments.CardInstallmentsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.turnover.CardTurnoverFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.fastPay.FastPayFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.independently.activationCodeStep.EnrollmentIndependentlyActivationCodeStep
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.independently.pinStep.EnrollmentIndependentlyPinStep
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.landing.EnrollmentLanding
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.landing.model.EnrollmentType
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.viaBranchOfficeOrContactCentre.EnrollmentViaBranchOfficeOrContactCentre
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.GetSecurityTicket
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.confirmation.SoldaZoConfirmationFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.landing.SoldaZoLandingFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.subFunctionality.calculator.dialog.adapter.ChooseCurrencyBottomSheetAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.symeLiaAndPackages.SymeLiaAndPackagesFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.confirmation.QuariTiaOrderConfirmationFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.statistics.QuariTiaOrderStatisticsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.statistics.widgets.StatisticsView
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrders.exchangeDetails.ExchangeDetailsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.templates.manageTemplate.ManageTemplateFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.InflowsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.unprocessed.statistics.UnprocessedInflowsStatisticsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.widgets.InflowsStatisticsItemView
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.generali.InsurancesGeneraliFirstFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.generali.InsurancesGeneraliSuccessFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OptionsBottomSheetDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import navigation.navigateBack
import navigation.navigateTo
import navigation.navigateToGraph

/**
 * One listener class serves many screens; kind selects the branch and target supplies the
 * receiver, so each kind and target pair must be chosen together by whoever creates the listener.
 */
class ClickHandler(val kind: Int, val target: Any) : View.OnClickListener {
    /**
     * The clicked view v is never read; the result depends only on kind and target, so the same
     * instance behaves the same whichever view it is attached to.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val host = target as IMVerificationActivity
                host.onBackPressed()
            }
            1 -> {
                val host = target as AccountsHistoryFragment
                // Options are built with the filter entry turned off, and the selection handler
                // gets the fragment itself, so picks are handled against this screen.
                host.createOptions(host.viewModel.options, shouldShowFilter = false).also { options ->
                    val modal = OptionsBottomSheetDialog.newInstance(options)
                    modal.setItemClickListener(AccountOptionSelectionHandler(host))
                    // The sheet is shown through the child fragment manager with an empty tag, so
                    // it is tied to this fragment's lifecycle rather than the activity's.
                    modal.show(host.childFragmentManager, "")
                }
            }
            2 -> {
                val host = target as AccountBrisaViaFragment
                host.findNavController().navigateUp()
            }
            3 -> {
                val host = target as AccountStatementsFragment
                // The account choice is reset to the default and the download flag is raised on
                // the view model before navigateUp, so both writes are done before the screen is
                // left.
                host.viewModel.selectedAccount = host.viewModel.defaultAccount
                host.viewModel.doPdfDownloadRequested = true
                host.findNavController().navigateUp()
            }
            4 -> {
                val host = target as BlockCardSuccessBottomSheet
                host.dismiss()
            }
            5 -> {
                val host = target as CardsDetailsFragment
                val binding = host.binding
                // Acts as a toggle keyed on the panel's current visibility. When visible, the
                // panel is hidden, the label becomes the "moreDetails" text and the icon becomes
                // ic_vise.png. Otherwise the reverse happens with "lessDetails" and ic_manje.png.
                if (binding.detailsLayout.isVisible) {
                    binding.detailsLayout.hide()
                    binding.toggleText.text = host.languageApi.translate("PaymentOrder.Details", "moreDetails")
                    binding.icon.loadImage("ic_vise.png")
                } else {
                    binding.detailsLayout.show()
                    binding.toggleText.text = host.languageApi.translate("PaymentOrder.Details","lessDetails")
                    binding.icon.loadImage("ic_manje.png")
                }
            }
            6 -> {
                val host = target as PeldeRixOnCreditCardLandingFragment
                host.findNavController().navigateUp()
            }
            7 -> {
                val host = target as PeldeRixOnCreditCardSuccessFragment
                host.navigateToCardsHome()
            }
            8 -> {
                val host = target as CardInstallmentsFragment
                // Same back navigation arguments as kind 15.
                host.navigateBack(navigateBackTo = -1, findFragmentById = false)
            }
            9 -> {
                val host = target as PayCardInstallmentSuccessBottomSheet
                // dismissAllowingStateLoss lets the dismissal go through even after the host's
                // state has been saved, where a plain dismiss would throw IllegalStateException.
                host.dismissAllowingStateLoss()
            }
            10 -> {
                val host = target as CardTurnoverFragment
                host.openTransactionFilterDialog()
            }
            11 -> {
                val host = target as FastPayFragment
                // The condition reduces to "no favorites and not refreshing". Example:
                // hasFavorites=false, isRefreshing=false goes to manage beneficiary.
                // hasFavorites=true, or isRefreshing=true, opens the beneficiaries graph through
                // the shared navigation view model instead.
                if ((!host.hasFavorites || host.isRefreshing) && host.hasFavorites.not() && host.isRefreshing.not()) {
                    host.navigateToManageBeneficiary()
                } else {
                    host.navigationViewModel.navigateToGraph(R.id.beneficiaries_nav_graph)
                }
            }
            12 -> {
                val host = target as EnrollmentIndependentlyActivationCodeStep
                (host.binding.stepLayout as OutlineRoundedStyleableEditText).validate()

                // The code is stored under the "activationCode" key in the shared enrollment
                // selections before the ticket request is made, so it stays recorded whatever the
                // request returns.
                host.enrollmentStateViewModel.selections["activationCode"] = host.activationCode
                // The request uses type SMS and the typed code as token. userId comes from the
                // step's own value, then the nav argument, then an empty string. sessionId falls
                // back to an empty string when the nav argument is null.
                host.getSecurityTicketViewModel.getSecurityTicket(GetSecurityTicket(
                    type = "SMS",
                    token = host.activationCode,
                    userId = host.userId ?: host.navArgs.userId.orEmpty(),
                    sessionId = host.navArgs.sessionId.orEmpty()
                ))
            }
            13 -> {
                val host = target as EnrollmentIndependentlyPinStep
                host.submitPin()
            }
            14 -> {
                val host = target as EnrollmentLanding
                // The radio choice is written into the view model first, and the check below reads
                // it back from there.
                host.viewModel.value.enrollmentType = host.selectedRadiobutton
                if (host.viewModel.value.enrollmentType == EnrollmentType.INDEPENDENTLY) {
                    val context = host.context
                    var mobileDataEnabled = false
                    // Mobile data state is read through a non-public ConnectivityManager method
                    // found by reflection. If the context is null, the cast fails, or the method
                    // is missing or throws, the exception is caught and mobileDataEnabled is set
                    // to true, since the state is unknown, so enrollment is not blocked.
                    try {
                        val connectivityManager =
                            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val getMobileDataEnabled = ConnectivityManager::class.java.getDeclaredMethod("getMobileDataEnabled")
                        getMobileDataEnabled.isAccessible = true
                        mobileDataEnabled = getMobileDataEnabled.invoke(connectivityManager) as Boolean
                    } catch (e: Exception) {
                        e.printStackTrace()
                        mobileDataEnabled = true
                    }
                    // When mobile data is reported off, only an error dialog is shown and the flow
                    // stays on this screen. When it is on or unknown, the flow moves to the next
                    // step.
                    if (mobileDataEnabled.not()) {
                        DialogHelper.showDialog(
                            fragment = host,
                            title = host.languageApi.translate("General", "error"),
                            message = host.languageApi.translate("Enrollment", "cytetoCoverageError"),
                            positiveButtonText = host.languageApi.translate("General", "ok")
                        )
                    } else {
                        host.navigateToNextStep()
                    }
                } else {
                    host.navigateToNextStep()
                }
            }
            15 -> {
                val host = target as EnrollmentViaBranchOfficeOrContactCentre
                // Same back navigation arguments as kind 8.
                host.navigateBack(navigateBackTo = -1, findFragmentById = false)
            }
            16 -> {
                val host = target as SoldaZoConfirmationFragment
                host.showBackConfirmationDialog()
            }
            17 -> {
                val host = target as SoldaZoLandingFragment
                host.navigateToOtherMenu()
            }
            18 -> {
                val host = target as ChooseCurrencyBottomSheetAdapter.CurrencyViewHolder
                // Forwards the row click to the adapter's listener with this holder's item view
                // and its bound item.
                host.itemClickListener(host.itemView, host.item)
            }
            19 -> {
                val host = target as SymeLiaAndPackagesFragment
                host.findNavController().navigateUp()
            }
            20 -> {
                val host = target as QuariTiaOrderConfirmationFragment
                host.confirmOnBackPressed()
            }
            21 -> {
                val host = target as QuariTiaOrderStatisticsFragment
                host.showBackConfirmation()
            }
            22 -> {
                val host = target as StatisticsView<*>
                // The callback runs first, while the amount, invoice number and invoice year
                // inputs are still in the inputs collection; only afterwards are those three
                // removed.
                host.callback.invoke(host.data, host)
                host.inputs.remove(host.amount)
                host.inputs.remove(host.invoiceNumber)
                host.inputs.remove(host.invoiceYear)
            }
            23 -> {
                val host = target as ExchangeDetailsFragment
                host.findNavController().navigateUp()
            }
            24 -> {
                val host = target as ManageTemplateFragment

                // Builds a pick intent over external image content and hands it to the fragment's
                // result launcher, so the picked image comes back through imagePicker's registered
                // callback.
                Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).also {
                    host.imagePicker.launch(it)
                }
            }
            25 -> {
                val host = target as InflowsFragment
                host.findNavController().navigateUp()
            }
            26 -> {
                val host = target as UnprocessedInflowsStatisticsFragment
                // Reloads the statistics in place, with no navigation.
                host.reload()
            }
            27 -> {
                val host = target as InflowsStatisticsItemView
                // Same order as kind 22: the callback sees the view with its three fields still
                // registered, then amount, invoice number and invoice year are dropped from
                // validationFields.
                host.callback.invoke(host.data, host)
                host.validationFields.remove(host.amount)
                host.validationFields.remove(host.invoiceNumber)
                host.validationFields.remove(host.invoiceYear)
            }
            28 -> {
                val host = target as InsurancesGeneraliFirstFragment
                // Navigates to the insurances list with popUpTo set to that same destination and
                // inclusive true.
                host.navigateTo(R.id.insurancesListFragment, popUpTo = R.id.insurancesListFragment, inclusive = true)
            }
            else -> {
                // Any kind not matched above, including negatives or values past 28, lands here
                // and expects the success fragment. The navigation is the same as kind 28.
                val host = target as InsurancesGeneraliSuccessFragment
                host.navigateTo(R.id.insurancesListFragment, popUpTo = R.id.insurancesListFragment, inclusive = true)
            }
        }
    }
}
