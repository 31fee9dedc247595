/*
 * Shows one account's details and options on the shared product details screen, using the account
 * held by the shared ProductDetailsAccount view model. The base fragment gets its data from
 * detailsViewModel: reload requests the balance, and transformData turns the returned rows into
 * translated, formatted items followed by an options header and the menu options. onItemClick
 * sends option and row taps to payments, turnover, statements, blocked funds, renaming and SWIFT
 * instructions. For the instructions, the instructions view model's result is observed in
 * onViewCreated and stored in pdfDocument. The user then picks a destination through
 * documentLauncher, the PDF is written there and offered to a viewer.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.details

import app.accountlabel.ProductDetailsAccount
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import config.AppConstants
import dialogs.showErrorDialog
import dialogs.showSuccessDialog
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetAccountBalance
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.instructions.SwiftInstructionsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.parcelable.AccountParcelable
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.rename.AccountRenameDialog
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.tabs.accounts.parcelable.AccountTabParcelable
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAmount
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.isValidText
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.reformatDate
import app.core2.OperationResult
import app.core2.setStatusBarColor
import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.DocumentUtil
import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.SystemParams
import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.ProductDetailsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.model.ProductData
import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.model.ProductDetails
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch
import items.HeaderItem
import timber.log.Timber
import navigation.navigateBack
import navigation.navigateTo
import navigation.NavigationActions
import navigation2.NavigationOptions
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import brisavia.BrisaViaViewModel
import app.accounts.state.AccountBalanceViewModel
import model.product.ProductComparator
import app.viewmodel.ResourceViewModel

class AccountDetailsFragment : ProductDetailsFragment() {

    /**
     * All view models are activity-scoped, so the account chosen on an earlier screen and the
     * blocked funds search text are shared with other fragments of the same activity.
     */
    private val detailsViewModel by sharedViewModel<AccountDetailsViewModel>()
    private val blockedFundsViewModel by sharedViewModel<BrisaViaViewModel>()
    private val accountViewModel by sharedViewModel<ProductDetailsAccount>()
    private val navigationViewModel by sharedViewModel<NavigationViewModel>()
    private val instructionsViewModel by sharedViewModel<SwiftInstructionsViewModel>()
    private val shareInstructionsViewModel by sharedViewModel<AccountBalanceViewModel>()

    private val systemParams by inject<SystemParams>()
    private val constants by inject<AppConstants>()

    /**
     * Both formats use Locale.US so that parsing and formatting the overdraft expiry date do not
     * depend on the device locale; the first is the form the date arrives in and the second is the
     * form shown.
     */
    private val dateTimeFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US)
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)

    /**
     * Holds the same row objects passed to transformData, so it sees the labels that transformData
     * later translates in place; updateBlockedFunds searches it.
     */
    private var productDetails: List<ProductDetails>? = listOf()

    override fun provideViewModel(): ResourceViewModel<List<ProductDetails>> = detailsViewModel

    /**
     * Set by the instructions observer just before the save picker opens; documentLauncher reads
     * it once a location is chosen, and reading it before the first successful load throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pdfDocument: String

    val displayName: String
        get() {
            val dynamic = WeakReference(languageApi)
            var name = accountViewModel.currentAccount.accountCustomName
            val accountType = accountViewModel.currentAccount.accountType
            val accountNumber = accountViewModel.currentAccount.accountNumber
            val accountNumFormatted = accountViewModel.currentAccount.accountNumberFormatted

            // The custom name wins only when it is valid text and differs from the raw account
            // number; for example, a custom name equal to the account number falls through to the
            // account type, and then to the formatted number.
            name = if (name.isValidText() && name != accountNumber) {
                name!!
            } else {
                if (accountType.isValidText()) {
                    accountType!!
                } else {
                    accountNumFormatted
                }
            }
            return name
        }

    override fun provideProductData(): ProductData {
        // Changes the view model's product data object in place rather than building a new one, so
        // the rename callback can later update the same subtitle.
        return detailsViewModel.productData.apply {
            subtitle = displayName
            value = "ic_detalji_racuna.png"
        }
    }

    /**
     * Registered as a field initializer because the activity result API requires registration
     * before the fragment is started.
     */
    private val documentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val uri = it.data?.data
                if (uri != null) {
                    // Writing the file and opening it run in order inside one coroutine, so the
                    // viewer is offered only after the write finished; any exception from either
                    // step shows the save error.
                    lifecycleScope.launch {
                        try {
                            DocumentUtil.writeToFile(context, uri, pdfDocument)
                            openReceipt(uri)
                        } catch (e: Exception) {
                            Timber.d(e)
                            showError(translate("pdfSaveError"))
                        }
                    }
                    return@registerForActivityResult
                }
            } else if (it.resultCode == Activity.RESULT_CANCELED) {
                return@registerForActivityResult
            }

            showError(translate("pdfSaveError"))
        }

    private fun updateBlockedFunds() {
        // Matches the translated label because transformData relabels these same objects in place,
        // so this finds the row only after transformData has run. With no match, searchText
        // is empty.
        val blockedFundsText =
            productDetails?.firstOrNull { it.label == languageApi.getTranslation("AccountDetails", "BlockedFunds") }?.value
        blockedFundsViewModel.searchText = blockedFundsText.orEmpty()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.setStatusBarColor(R.color.surface)

        // The SWIFT instructions the options asked for: the user picks where the PDF is saved.
        instructionsViewModel.liveData.observe(viewLifecycleOwner) {
            // Progress is hidden for every final state and shown only while loading.
            if (it !is OperationResult.Loading) hideProgress()
            when (it) {
                is OperationResult.Success -> {
                    // A null or empty result list leaves without opening the picker and without
                    // any message.
                    pdfDocument = it.value?.firstOrNull() ?: return@observe
                    try {
                        DocumentUtil.startFromExternal(context, "SWIFT_INSTRUKCIJE: ${accountViewModel.currentAccount.accountNumber}", documentLauncher)
                    } catch (e: Exception) {
                        showError(translate("pdfSaveError"))
                    }
                }
                is OperationResult.Error -> it.error.message?.let { message -> showError(message) }
                is OperationResult.Loading -> showProgress()
            }
        }
    }

    override fun transformData(data: List<ProductDetails>?): List<Any> {
        // Stored before any change, so the in-place relabelling below is also visible through
        // productDetails.
        productDetails = data

        data?.let {
            val details = it.firstOrNull { it.label == "OverdraftExpirationDate" }
            // Runs before translation, while the row still has its raw key as label; the date is
            // parsed with the MM/dd/yyyy HH:mm:ss pattern and rewritten as dd/MM/yyyy.
            details?.value = details?.value?.reformatDate(dateTimeFormat, dateFormat)
        }

        val account = accountViewModel.currentAccount
        val items = detailsViewModel.menuItems.orEmpty().toMutableList()
        val result = mutableListOf<Any>()

        // The details screen itself and the BrisaVia option are left out of the options list.
        val transformedItems = items.filterNot { it.id == "AccountDetails" || it.id == "BrisaVia" }


        data?.let { list ->
            list.toMutableList()
                .filterNot { productDetails ->
                    val col = productDetails.column?.columnType
                    // Rows whose column type is "2" or "5" are dropped before anything else reads
                    // them.
                    col == "2" || col == "5"
                }
                .toMutableList()
                .apply {
                    // Any AccountStatus row from the server is removed and replaced below by the
                    // account's own status, so the list never holds two status rows.
                    val oldStatus = find { it.label == "AccountStatus" }
                    oldStatus?.let { detail ->
                        remove(detail)
                    }

                    add(ProductDetails("currency", account.currencyCode))
                    add(ProductDetails("AccountStatus", account.accountStatus))

                    // Read by raw label, before translation, from the currency row added just
                    // above, so it is the current account's currency code.
                    val accountCurrency =
                        find { it.label == "currency" }?.value

                    // Parsed from the raw, unformatted value; it stays null when the row is
                    // missing or the value is not a number, and the two overdraft checks below use
                    // it.
                    val overdraftAmount =
                        find { it.label == "OverdraftAmount" }?.let {
                            it.value?.toDoubleOrNull()
                        }

                    // Replaces each label with its translation, or with an empty label when none exists
                    val detailsSeq = map {
                        val label =
                            languageApi.getTranslation("AccountDetails", it.label).apply {
                                if (this.isNotEmpty()) {
                                    it.label = this
                                } else {
                                    it.label = ""
                                }
                            }
                    }

                    val balance =
                        firstOrNull { it.label == languageApi.getTranslation("AccountDetails", "Balance") }
                            ?.apply {

                                // Each amount shown becomes the formatted value, a space and the
                                // currency code.
                                value = "${value?.formatAmount()} $accountCurrency"
                            }

                    val balanceAvailable =
                        firstOrNull {
                            it.label ==
                                languageApi.getTranslation("AccountDetails", "AvailableBalance")
                        }
                            ?.apply {

                                value = "${value?.formatAmount()} $accountCurrency"
                            }

                    val blockedAmount =
                        firstOrNull {
                            it.label ==
                                languageApi.getTranslation("AccountDetails", "BlockedFunds")
                        }
                            ?.apply {

                                val labelBlockedAmount = value
                                // Parsed before the value is replaced with its formatted text,
                                // because the formatted string need not parse back to a number; a
                                // value of 0 or one that does not parse gets no action icon, while
                                // any positive amount does.
                                val blockedAmount = labelBlockedAmount?.toDoubleOrNull()
                                value = "${value?.formatAmount()} $accountCurrency"

                                if (blockedAmount != null) {
                                    if (blockedAmount > 0.0) {
                                        actionIcon = "ic_prikazi_transakcije.png"
                                    }
                                }
                            }

                    // The unused cheques' row opens them (onItemClick) from its action icon, as the
                    // blocked funds' row does; without one its click was never offered.
                    firstOrNull { it.label == languageApi.getTranslation("AccountDetails", "ValviTia") }
                        ?.actionIcon = "ic_prikazi_transakcije.png"

                    val overdraft =
                        firstOrNull {
                            it.label == languageApi
                                .getTranslation("AccountDetails", "OverdraftAmount")
                        }
                            ?.let {
                                // The overdraft row is kept and formatted only for a positive
                                // parsed amount; otherwise it is removed from the list.
                                if (overdraftAmount != null && overdraftAmount > 0.0) {
                                    it.value =
                                        "${it.value?.formatAmount()} $accountCurrency"
                                } else {
                                    remove(it)
                                }
                            }

                    val overdraftExpDate =
                        firstOrNull {
                            it.label ==
                                languageApi
                                    .getTranslation("AccountDetails", "OverdraftExpirationDate")
                        }
                            ?.let {
                                // The expiry date is removed under the same condition as the
                                // overdraft row, so the date never appears without a positive
                                // overdraft.
                                if (!(overdraftAmount != null && overdraftAmount > 0.0)) {
                                    remove(it)
                                }
                            }

                    // Rows with no translation were given empty labels above and are dropped here;
                    // the rest are ordered by ProductComparator, and a leading number prefix such
                    // as "2." is then cut from each shown label.
                    filter { it.label.isNotEmpty() }
                        .sortedWith(ProductComparator<ProductDetails>())
                        .map {
                            it.withLabel(
                                it.label.replace(Regex("^[0-9]+\\."), "")
                            )
                        }.also {
                            // result is still empty, so the details come first, followed by the
                            // header and the options.
                            result.addAll(0, it)
                        }
                }

            // The header and options are added only when data is not null; with null data the
            // screen gets an empty list.
            result.add(
                HeaderItem(
                    languageApi.getTranslation("LoanDetails", "optionsSection")
                )
            )

            result.addAll(transformedItems)
        }

        return result
    }

    override fun reload() {
        val account = accountViewModel.currentAccount
        val currency = account.currencyCode

        // The preview type depends only on the currency code: RSD asks for the domestic balance
        // preview, and any other code, null included, asks for the foreign one.
        val getAccountBalance = GetAccountBalance(
            account.accountNumber,
            "",
            "1",
            if (currency != "RSD") {
                "AccountBalanceForeignPreview"
            } else {
                "AccountBalanceDomesticPreview"
            }
        )

        // The result comes back through the view model the base fragment observes and reaches
        // transformData.
        detailsViewModel.getAccountBalance(getAccountBalance)
    }

    override fun onItemClick(item: Any) {
        if (item is OptionItem) {
            when (item.id) {
                "PayFromAccount" -> {
                    val dstDirections =
                        if (accountViewModel.currentAccount.productCodeCore.contains("FCP")) {
                            R.id.foreign_payment_order_nav_graph
                        } else {
                            R.id.payment_order_nav_graph
                        }

                    val navigation = navigationViewModel
                    val navigationOptions = NavigationOptions()
                    navigationOptions.args = bundleOf(
                        "accountParcelable" to AccountParcelable(
                            dstDirections,
                            accountViewModel.currentAccount.accountNumber
                        )
                    )
                    // The chosen graph id and the account number travel in the arguments to the
                    // payments menu, which decides where the payment starts.
                    NavigationActions.navigateToMenu(R.id.payments_menu, navigationOptions, navigation)
                }
                "ShareInstructions" -> {
                    // Stores the account on the shared view model before the request, where the
                    // screens showing the instructions can read it.
                    shareInstructionsViewModel.accountBalance = accountViewModel.currentAccount

                    val currency = accountViewModel.currentAccount.currencyCode.toString()
                    val account = accountViewModel.currentAccount.accountNumber
                    val query =
                        mapOf(
                            "AccountNumber" to accountViewModel.currentAccount.accountNumber,
                            "CurrencyCode" to accountViewModel.currentAccount.currencyCode.toString()
                        )

                    // The loaded document arrives through the observer set up in onViewCreated,
                    // which then opens the save picker.
                    instructionsViewModel.loadSwiftInstructions(currency, account, query)
                }
                "Turnover" -> {
                    // Takes the entry below the current one on the back stack, so the back stack
                    // must hold at least two entries.
                    val previousEntry =
                        findNavController().currentBackStack.value[findNavController().currentBackStack.value.size - 2]

                    val route = previousEntry.destination.route

                    // When the user came here from the accounts history, the screen goes back to
                    // it instead of opening a second copy on top.
                    if (route == "accounts_history_fragment") {
                        navigateBack(-1, this, false)
                    } else {
                        val navArgument = bundleOf(
                            "transactionDetailsResId" to R.id.accounts_accountTransactionDetailsFragment
                        )

                        navigateTo(R.id.accounts_accountsHistoryFragment, navArgument)
                    }
                }
                "BrisaVia" -> {
                    val accountNum = accountViewModel.currentAccount.accountNumber
                    // Fills the shared search text before navigating, so the opened screen already
                    // knows the blocked amount.
                    updateBlockedFunds()
                    arguments?.let {
                        // Bundle.getInt returns 0 when the key is absent.
                        navigateTo(it.getInt("brisaViaResId"))
                    }

                    val brisaViaArgs =
                        arguments?.getParcelable<AccountTabParcelable>("AccountTabParcelable")
                            ?: return
                    // Without the tab parcelable or its bundle the method ends here.
                    val args = brisaViaArgs.bundle ?: return

                    navigateTo(args.getInt("brisaViaResId"))
                }
                "RenameAccount" -> {
                    val account = accountViewModel.currentAccount
                    // The callback runs once the dialog reports a new name; only then are the
                    // success message, the shared account and the header updated.
                    val accountRenameDialog = AccountRenameDialog(account) { newName ->
                        showSuccessDialog(
                            translate("General", "success"),
                            translate("AccountRename", "successMessage"),
                            translate("General", "ok")
                        )

                        accountViewModel.currentAccount.apply {
                            // Changes the shared account object itself, so other screens reading
                            // currentAccount see the new name as well.
                            accountCustomName = newName
                        }
                        // Recomputed through displayName, so a name equal to the account number
                        // still falls back to the account type or formatted number.
                        productData.subtitle = displayName
                        (binding.product_details_header_primary_text as StyleableTextView).text = productData.subtitle
                    }

                    accountRenameDialog.show(childFragmentManager, "")
                }
                "Statements" -> {
                    navigateTo(R.id.accounts_accountStatementsFragment)
                }
            }
        } else if (item is ProductDetails) {
            when (item.label) {
                // Shown labels had their number prefix stripped, so each translation is stripped
                // the same way before comparing.
                languageApi.getTranslation("AccountDetails", "BlockedFunds").replace(
                    Regex("^[0-9]+\\."), ""
                ) -> {
                    val accountNum = accountViewModel.currentAccount.accountNumber
                    // The same steps as the BrisaVia option, reached by tapping the blocked funds
                    // row, whose action icon transformData sets only for a positive amount.
                    updateBlockedFunds()
                    arguments?.let {
                        navigateTo(it.getInt("brisaViaResId"))
                    }

                    val brisaViaArgs =
                        arguments?.getParcelable<AccountTabParcelable>("AccountTabParcelable")
                            ?: return
                    val args = brisaViaArgs.bundle ?: return

                    navigateTo(args.getInt("brisaViaResId"))
                }
                languageApi.getTranslation("AccountDetails", "ValviTia").replace(Regex("^[0-9]+\\."), "") -> {
                    val accountNum = accountViewModel.currentAccount.accountNumber

                    // Opens the ValviTia screen for the current account; the row gets its action
                    // icon in transformData.
                    navigateTo(R.id.accounts_accountValviTiaFragment)
                }
            }
        }
    }

    fun openReceipt(uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW)
        // The read grant lets the app chosen in the chooser open the document at this URI.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        intent.setDataAndType(uri, "application/pdf")
        // Without a context nothing is opened and no message is shown; a missing viewer or any
        // other start failure shows the open error.
        context?.let {
            try {
                it.startActivity(Intent.createChooser(intent, translate("openReceiptTitle")))
            } catch (e: Exception) {
                Timber.d(e)
                showError(translate("pdfOpenError"))
            }
        }
    }

    /**
     * Shows the message under the translated general error title with a translated OK button; it
     * is used by both the save and the open paths.
     */
    fun showError(message: String) {
        showErrorDialog(
            languageApi.getTranslation("General", "error"),
            message,
            languageApi.getTranslation("General", "ok")
        )
    }
}
