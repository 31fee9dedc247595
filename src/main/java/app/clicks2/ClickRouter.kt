/*
 * Handles clicks for many screens through one View.OnClickListener: the integer type picks a
 * branch of the when, and that branch casts target to the one screen or view class it expects
 * before reading or calling its members. Most branches hand off to a navigation helper or a method
 * of the target. A few do the work inline: dashboard latest-activity routing, the enrollment input
 * submit with phone-number rewriting, and two statistics forms (foreign payment and inflows).
 * Those forms copy view values into models, validate, sum the amounts as BigDecimal and compare
 * the sum with the order amount. Nothing is kept between clicks except the two constructor values,
 * so each click reads the target's current state again, and a type paired with the wrong target
 * fails its cast with ClassCastException.
 */
package app.clicks2

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import dashboard.actions2.CardListAction
import tallavan.ActionToQuariTiaOrderDetails
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history.AccountsHistoryFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history.details.AccountHistoryDetailsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.statements.AccountStatementsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.blockCard.BlockCardBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.peldeRix.functionality.failure.PeldeRixOnCreditCardFailedFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.limitsAndChannels.LimitsAndChannelsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.list.view.MulticardTabLayout
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.brisaVia.CardBrisaViaFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.turnover.CardTurnoverFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.latestActivity.LatestActivityFragment
import app.ui.latestactivity.LatestActivityAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.latestActivity.model.LatestActivityModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.tabs.accounts.parcelable.AccountTabParcelable
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.independently.activationCodeStep.EnrollmentIndependentlyActivationCodeStep
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.independently.inputStep.EnrollmentIndependentlyInputStep
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.independently.pinStep.EnrollmentIndependentlyPinStep
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.landing.EnrollmentLanding
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.success.dialog.ChooseLoginTypeBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.viaBranchOfficeOrContactCentre.EnrollmentViaBranchOfficeOrContactCentre
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.GenerateSessionIDAndSmsCodeByContentForPrincipalID
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request.GetTicketForCreating
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.failure.SoldaZoFailedFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.subFunctionality.calculator.view.IconCurrencyPickerView
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.success.SoldaZoSuccessFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.details.QuariTiaOrderDetailsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.landing.QuariTiaOrderLandingFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.statistics.QuariTiaOrderStatisticsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.statistics.model.StatisticsModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.statistics.widgets.StatisticsView
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.success.QuariTiaOrderSuccessFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrders.list.QuariTiaOrdersFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.templates.manageTemplate.ManageTemplateFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.details.InflowDetailsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.model.InflowsStatisticsModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.unprocessed.statistics.UnprocessedInflowsStatisticsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.widgets.InflowsStatisticsItemView
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.endowment.InsurancesEndowmentFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.generali.InsurancesGeneraliFirstFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.data.IPSDataMapper
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAmount
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.parseAmount
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.invisible
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import events.EventDispatcher
import fragmentnav.FragmentDestinations
import graphs.GraphNavigation
import app.cards.installments3.PayCardInstallmentConfirmationBottomSheet
import java.math.BigDecimal
import navigation2.NavigationOptions
import navigation.NavigationActions
import home.AccountBalanceState
import home.CardListState
import validators.FieldValidation

/**
 * Click listener shared by several screens; [type] selects the action run on [target].
 */
class ClickRouter(val type: Int, val target: Any) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Types 0 to 28 have their own branches; any other value, negative ones included, reaches
        // the else branch and is cast to InsurancesGeneraliFirstFragment.
        when (type) {
            // Accounts
            0 -> NavHostFragment.findNavController(target as AccountsHistoryFragment).n()
            1 -> NavHostFragment.findNavController(target as AccountHistoryDetailsFragment).n()
            2 -> AccountStatementsFragment.openFilterDialog(target as AccountStatementsFragment)

            // Cards
            3 -> BlockCardBottomSheet.blockCard(target as BlockCardBottomSheet)
            // Like every branch, this uses an unsafe as cast, so the listener must be built with
            // the matching target type or the click throws.
            4 -> (target as PeldeRixOnCreditCardFailedFragment).navigateToCards()
            5 -> {
                target as PayCardInstallmentConfirmationBottomSheet
                // onNo is nullable, so when no callback is set the click does nothing.
                target.onNo?.invoke()
            }
            6 -> {
                target as LimitsAndChannelsFragment
                // The confirm button is disabled at once so repeated taps cannot queue more
                // updates during the delay; this branch does not enable it again.
                target.binding.confirmButton.isEnabled = false

                // updateLimits runs on the main thread one second (1 * 1000 ms) after the click,
                // with the target captured by the posted lambda.
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        target.updateLimits()
                    },
                    1 * 1000L
                )
            }
            7 -> {
                target as MulticardTabLayout
                // Selecting cardItem1 first and then invoking the callback with that same item
                // keeps the tab's highlighted state and the listener's notified item the same.
                target.setSelected(target.cardItem1)
                target.callback.invoke(target.cardItem1)
            }
            8 -> NavHostFragment.findNavController(target as CardBrisaViaFragment).n()
            9 -> NavHostFragment.findNavController(target as CardTurnoverFragment).n()

            // Dashboard
            10 -> {
                target as LatestActivityFragment
                val adapter = (target.contentView.recyclerView as RecyclerView).adapter as LatestActivityAdapter
                // Only the first adapter item decides the route; with an empty list getOrNull(0)
                // gives null and the click returns without doing anything.
                val item = adapter.items.getOrNull(0) ?: return

                // ACCOUNT items open the accounts graph; every other type goes through the card
                // event path below.
                if (item.type == LatestActivityModel.Type.ACCOUNT) {
                    // accountTabEvent is lateinit and may not have been set yet
                    val state = try {
                        target.accountTabEvent
                    } catch (e: UninitializedPropertyAccessException) {
                        null
                    }
                    // The current account is copied to the secondary view model only on Success;
                    // when the state is missing or any other state, navigation below still happens
                    // with whatever account that view model already holds.
                    if (state is AccountBalanceState.Success) {
                        // Reading accountTabEvent again is safe here because the check above just
                        // read it, so the lateinit property is initialised and is Success.
                        target.secondaryViewModel.value.currentAccount =
                            (target.accountTabEvent as AccountBalanceState.Success).accountBalanceItem
                    }

                    // Navigation goes to the accounts graph with NavigationOptions(0) and the
                    // navigation view model taken from the target.
                    NavigationActions.navigateWithArgs(
                        R.id.accounts_nav_graph,
                        NavigationOptions(0).apply {
                            // The inner bundle carries the destination for transaction details; it
                            // is wrapped in an AccountTabParcelable with the history fragment id
                            // and a null third value, and stored under the "AccountTabParcelable"
                            // key.
                            val args = bundleOf(
                                Pair("transactionDetailsResId", R.id.accounts_accountTransactionDetailsFragment)
                            )
                            this.args = bundleOf(
                                Pair(
                                    "AccountTabParcelable",
                                    AccountTabParcelable(
                                        R.id.accounts_accountsHistoryFragment,
                                        args,
                                        null
                                    )
                                )
                            )
                        },
                        target.navigationViewModel.value
                    )
                } else {
                    // Any item that is not ACCOUNT uses the card tab state only when it is
                    // Success. In any other state the click does nothing.
                    val model = target.cardTabEvent as? CardListState.Success ?: return
                    // The card list of the Success state is sent with a null first argument and
                    // posted on the shared EventDispatcher instance, so this branch only publishes
                    // an event and does not navigate itself.
                    val event = CardListAction.DashboardNavigateTo(
                        null,
                        model.cardItem.items()
                    )
                    EventDispatcher.instance().post(event)
                }
            }

            // Enrollment
            11 -> {
                target as EnrollmentIndependentlyActivationCodeStep
                // All three request values come from the step's navArgs, so a resend uses the
                // content, principal id and SMS content the step was opened with.
                target.generateSessionIdViewModel.value.generateSessionIDAndSmsCodeByContentForPrincipalID(
                    GenerateSessionIDAndSmsCodeByContentForPrincipalID(
                        content = target.navArgs.content,
                        principalID = target.navArgs.principalID,
                        smsContent = target.navArgs.smsContent
                    )
                )
            }
            12 -> {
                target as EnrollmentIndependentlyInputStep
                // Nothing is sent and no request data is stored unless every input field passes
                // validation.
                if (FieldValidation.validateAll(target.inputFields)) {
                    // The mobile number is rewritten before it is sent: first every "+" is
                    // removed, then a leading "06" becomes "3816". For example "+0641234567"
                    // becomes "0641234567" and then "381641234567", while "+381641234567" only
                    // loses the "+".
                    var mobile = target.mobileNumber()
                        .replace("+", "")

                    // replaceFirst changes only the first "06", which here is the prefix because
                    // startsWith was checked.
                    if (mobile.startsWith("06")) {
                        mobile = mobile.replaceFirst("06", "3816")
                    }

                    // The ticket request uses the rewritten mobile number, the token serial number
                    // and the username text as principal id.
                    target.ticketViewModel.value.getTicketForCreating(
                        GetTicketForCreating(
                            tokenSerialNumber = target.tokenSerialNumber(),
                            principalId = target.binding.usernameInput.text,
                            mobileNo = mobile
                        )
                    )

                    // The request data params keep username, token serial and mobile under fixed
                    // keys; the mobile stored here is the raw mobileNumber() value, not the
                    // rewritten one sent in the ticket request.
                    target.requestData().params["username"] = target.binding.usernameInput.text
                    target.requestData().params["tokenSerialNumber"] = target.tokenSerialNumber()
                    target.requestData().params["mobileNo"] = target.mobileNumber()
                }
            }
            13 -> (target as EnrollmentIndependentlyPinStep).navigateToLanding()
            14 -> (target as EnrollmentLanding).showCancelDialog()
            15 -> {
                target as ChooseLoginTypeBottomSheet
                target.dismissAllowingStateLoss()
            }

            // Enrollment via branch office or contact centre
            16 -> {
                target as EnrollmentViaBranchOfficeOrContactCentre
                // Syro nia data is generated from the username and activation code texts only
                // after all edit texts validate; otherwise the click has no effect.
                if (FieldValidation.validateAll(target.editTexts)) {
                    target.syroNiaViewModel.value.generateSyroNiaData(
                        (target.binding.usernameInput as OutlineRoundedStyleableEditText).text,
                        (target.binding.activationCodeInput as OutlineRoundedStyleableEditText).text
                    )
                }
            }

            // Exchange office
            17 -> (target as SoldaZoFailedFragment).navigationViewModel.value.navigateToDashboard()
            18 -> {
                target as IconCurrencyPickerView
                // The click is passed on to the view's own listener with the view as argument;
                // when no listener is set nothing happens.
                target.clickListener?.onClick(target)
            }
            19 -> (target as SoldaZoSuccessFragment).navigationViewModel.value.navigateToDashboard()

            // Foreign payment
            20 -> (target as QuariTiaOrderDetailsFragment).confirmOnBackPressed()
            21 -> (target as QuariTiaOrderLandingFragment).navigateToPaymentsMenu()
            22 -> {
                target as QuariTiaOrderStatisticsFragment
                // The model list is cleared first so each click builds it again from the current
                // rows instead of adding to older entries.
                target.statisticsModels.clear()

                // Each pair holds a StatisticsView and its StatisticsModel; the view's current
                // base code, invoice number, year, account number and amount are written into the
                // view's model, and the pair's model is added to the list.
                target.statisticsPairs.forEach {
                    val statisticsView = it.first as StatisticsView
                    val model = it.second as StatisticsModel

                    statisticsView.model.baseCode = statisticsView.baseCodeValue
                    statisticsView.model.invoiceNumber = statisticsView.invoiceNumber.text
                    statisticsView.model.invoiceYear = statisticsView.invoiceYear.text
                    statisticsView.model.accountNumber = statisticsView.accountNumber
                    statisticsView.model.amount = statisticsView.amount.amountValue.toString()

                    target.statisticsModels.add(model)
                }

                // Manual validation
                target.statisticsPairs.forEach {
                    val statisticsView = it.first as StatisticsView

                    // A filled invoice number makes the invoice year part of the row's validation
                    // fields, with its error text picked by whether the base code is in
                    // specialCodes; a blank number removes the year from those fields.
                    if (!statisticsView.invoiceNumber.editText.text.isNullOrBlank()) {
                        statisticsView.invoiceYearError =
                            if (statisticsView.specialCodes.contains(statisticsView.baseCodeValue))
                                "specialStatisticsMandatoryYear"
                            else
                                "mandatoryText"

                        statisticsView.showInvoiceYearError()
                        statisticsView.validationFields.add(statisticsView.invoiceYear)
                    } else {
                        if (statisticsView.validationFields.contains(statisticsView.invoiceYear)) {
                            statisticsView.validationFields.remove(statisticsView.invoiceYear)
                        }
                    }
                    // The same rule the other way round: a filled invoice year makes the invoice
                    // number part of the row's validation fields, and a blank year removes it.
                    if (!statisticsView.invoiceYear.editText.text.isNullOrBlank()) {
                        statisticsView.invoiceNumberError =
                            if (statisticsView.specialCodes.contains(statisticsView.baseCodeValue))
                                "specialStatisticsMandatoryNumber"
                            else
                                "mandatoryText"

                        statisticsView.showInvoiceNumberError()
                        statisticsView.validationFields.add(statisticsView.invoiceNumber)
                    } else {
                        if (statisticsView.validationFields.contains(statisticsView.invoiceNumber)) {
                            statisticsView.validationFields.remove(statisticsView.invoiceNumber)
                        }
                    }

                    // For a base code in specialCodes, both invoice fields are added again
                    // whatever the checks above decided, so both stay required.
                    if (statisticsView.specialCodes.contains(statisticsView.baseCodeValue)) {
                        statisticsView.validationFields.add(statisticsView.invoiceNumber)
                        statisticsView.validationFields.add(statisticsView.invoiceYear)
                    }
                }

                // hasError counts each invalid validated field and each row with a blank base
                // code, so two bad fields and one missing code give 3; only whether it is zero is
                // used.
                var hasError = 0

                target.validatedFields.forEach {
                    it.validate()

                    if (!it.isValid())
                        hasError++
                }

                target.statisticsPairs.forEach {
                    val statisticsView = it.first as StatisticsView
                    // A blank base code gets the translated mandatory-text error on its picker and
                    // counts as one error.
                    val isBaseCodeValid = if (statisticsView.baseCodeValue.isBlank()) {
                        statisticsView.baseCode.showItemNotSelectedError(
                            IPSDataMapper.getTranslations().translate(
                            "Validation", "mandatoryText"
                        ))
                        false
                    } else
                        true

                    if (!isBaseCodeValid)
                        hasError++
                }

                if (hasError != 0) {
                    // Scrolling targets the first invalid validated field; when the only errors
                    // are blank base codes no such field exists, so the click returns after the
                    // picker errors are shown.
                    val invalidField = target.validatedFields.firstOrNull { !it.isValid() } ?: return
                    // The scroll is posted 300 ms later, after the error views have been shown.
                    target.binding.root.postDelayed(
                        {
                            target.scrollToFirstInvalidField(invalidField)
                        },
                        300L
                    )
                } else {
                    // The row amounts are formatted and parsed back before being added, so every
                    // row goes through the same amount parsing as the order amount below.
                    var statisticsAmount = BigDecimal.valueOf(0L)

                    target.statisticsModels.forEach {
                        statisticsAmount = statisticsAmount.add(formatAmount(it.amount).parseAmount())
                    }

                    // orderAmount is null when there is no order or it has no amount text, and
                    // that case takes the error branch below.
                    val orderAmount =
                        target.selectedOrder.order?.amountText?.let {
                             formatAmount(it).parseAmount()
                        }

                    // compareTo ignores scale, so for example a sum of 150.0 matches an order of
                    // 150.00; any other difference shows the amount error.
                    if (orderAmount == null || statisticsAmount.compareTo(orderAmount) != 0) {
                        target.binding.amountInput.setError(target.languageApi.translate(
                            "QuariTia.Statistics",
                            "amountError"
                        ))
                        // The amount input is disabled in both outcomes, so the user can change
                        // the total only through the rows.
                        target.binding.amountInput.disable()
                    } else {
                        target.binding.amountInput.clearError()
                        target.binding.amountInput.disable()

                        // The rebuilt model list is attached to the selected order before
                        // navigating, so the details screen receives the order together with its
                        // statistics.
                        target.selectedOrder.order?.statistics = target.statisticsModels
                        NavHostFragment.findNavController(target).m(
                            ActionToQuariTiaOrderDetails(
                                target.selectedOrder.order
                            )
                        )
                    }
                }
            }

            23 -> GraphNavigation.navigateToGraph(
                R.id.dashboard_nav_graph,
                (target as QuariTiaOrderSuccessFragment).navigationViewModel.value
            )
            // Both the destination and popUpTo use payments_menu with inclusive set to true.
            24 -> FragmentDestinations.navigateTo(
                target as QuariTiaOrdersFragment,
                R.id.payments_menu,
                popUpTo = R.id.payments_menu,
                inclusive = true
            )
            25 -> ManageTemplateFragment.goBack(target as ManageTemplateFragment)

            // Inflows
            26 -> NavHostFragment.findNavController(target as InflowDetailsFragment).n()
            27 -> {
                target as UnprocessedInflowsStatisticsFragment
                // Cleared before rebuilding for the same reason as the foreign payment form; each
                // inflow row also copies its account number and payment purpose into the view's
                // model.
                target.statisticsModels.clear()

                target.statisticsPairs.forEach {
                    val statisticsView = it.first as InflowsStatisticsItemView
                    val model = it.second as InflowsStatisticsModel

                    statisticsView.model.baseCode = statisticsView.baseCodeValue
                    statisticsView.model.invoiceNumber = statisticsView.invoiceNumber.text
                    statisticsView.model.invoiceYear = statisticsView.invoiceYear.text
                    statisticsView.model.accountNumber = statisticsView.accountNumber.accountNumber
                    statisticsView.model.transactionDescription = statisticsView.paymentPurpose
                    statisticsView.model.amount = statisticsView.amount.amountValue.toString()

                    target.statisticsModels.add(model)
                }

                // When invoice fields exist, the invoice inputs are enabled, the account fields
                // are disabled and both invoice inputs join the validation fields; otherwise only
                // the account fields are shown.
                if (target.hasInvoiceFields()) {
                    target.enableInvoiceFields()
                    target.disableAccountFields()
                    target.validationFields.add(target.binding.invoiceNumberInput as OutlineRoundedStyleableEditText)
                    target.validationFields.add(target.binding.invoiceYearInput as OutlineRoundedStyleableEditText)
                } else {
                    target.showAccountFields()
                }

                var hasError = 0

                // Every validation field is validated first so that each one shows its own error
                // state before counting.
                target.validationFields.forEach {
                    it.validate()

                    if (!it.isValid())
                        hasError++
                }

                // Blank base codes are counted and flagged the same way as in the foreign payment
                // form.
                target.statisticsPairs.forEach {
                    val statisticsView = it.first as InflowsStatisticsItemView
                    val isBaseCodeValid = if (statisticsView.baseCodeValue.isBlank()) {
                        statisticsView.baseCode.showItemNotSelectedError(
                            IPSDataMapper.getTranslations().translate(
                                "Validation", "mandatoryText"
                            ))
                        false
                    } else
                        true

                    if (!isBaseCodeValid)
                        hasError++
                }

                if (hasError != 0) {
                    // As in the foreign payment form, the scroll happens only when a validation
                    // field is invalid, posted 300 ms later on the scroll view.
                    val invalidField = target.validationFields.firstOrNull { !it.isValid() } ?: return
                    (target.binding.scrollView as NestedScrollView).postDelayed(
                        {
                            target.scrollToFirstInvalidField(invalidField)
                        },
                        300L
                    )
                } else {
                    // Inflow amounts are summed as BigDecimal and start from 0. Foreign payment
                    // statistics are summed as BigDecimal too.
                    var statisticsAmount = BigDecimal.valueOf(0L)

                    target.statisticsModels.forEach {
                        statisticsAmount = statisticsAmount.add(formatAmount(it.amount).parseAmount())
                    }

                    // The expected total comes from target.amount parsed with the same parseAmount
                    // as the rows.
                    val orderAmount = target.amount.parseAmount()

                    // For BigDecimal, != uses equals, which compares scale as well as value.
                    if (statisticsAmount != orderAmount) {
                        val field = target.binding.amountInput as OutlineRoundedStyleableEditText

                        field.setError(target.languageApi.translate(
                            "QuariTia.Statistics",
                            "amountError"
                        ))
                        field.disable()
                    } else {
                        val field = target.binding.amountInput as OutlineRoundedStyleableEditText

                        field.clearError()
                        field.disable()

                        // Only when the totals match are the statistics saved, under the fixed
                        // "INFLOW" key, after the amount error is cleared.
                        target.statisticsViewModel.saveStatistics("INFLOW")
                    }
                }
            }

            // Insurance
            28 -> FragmentDestinations.navigateTo(
                target as InsurancesEndowmentFragment,
                R.id.insurancesListFragment,
                popUpTo = R.id.insurancesListFragment,
                inclusive = true
            )

            // Generali
            else -> {
                // Hiding the content layout with invisible() keeps its space in the layout while
                // all account balances are requested again.
                target as InsurancesGeneraliFirstFragment
                target.ui.contentLayout.invisible()
                target.accountBalanceViewModel.value.getAllAccountBalance()
            }
        }
    }

}
