/*
 * Shows one loan's details as a list of rows, followed by the loan's menu options, and lets the
 * user save and open the loan's annuity plan as a PDF. reload sends a request keyed by the loan
 * from the activity-scoped LoanMenuViewModel to loanDetailsViewModel, which provideViewModel
 * exposes to the base fragment, and transformData then turns a details list into display rows. For
 * the PDF, onItemClick asks annuityDownloadViewModel for the plan, and the observer in
 * onViewCreated stores the result in pdfDocument before launching documentLauncher. The launcher's
 * callback writes that stored content to the location the user picked and opens it, so pdfDocument
 * must be set before the launch.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.details

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.common.DateFormats
import app.common.ProductDetailsComparator
import app.loans.LoanSelectionViewModel
import app.core2.OperationResult
import app.viewmodel.ResourceViewModel
import dialogs.DialogHelper
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.contextMenu.LoanMenuViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.transactions.annuityPlan.vm.LoansAnnuityDownloadPlanViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.request.GetLoanAnnuityPlan4Pdf
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.remote.model.request.LoanDetailsOTPV4
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAccountNumber
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAmount
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatLoanPeriod
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatTwoDecimals
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatValue
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.reformatDate
import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.DocumentUtil
import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.ProductDetailsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.model.ProductData
import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.model.ProductDetails
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.error.LoadingErrorView
import items.HeaderItem
import items.ProductItemState
import kotlinx.coroutines.launch
import timber.log.Timber
import options.CryptoUtils
import language.LanguageApi
import productdetails.viewmodel.ProductDetailsViewModel
import utils.DimensionUtils
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoanDetailsFragment : ProductDetailsFragment() {


    companion object {
        /**
         * Passed as the "tab" argument to the annuity plan screen, and as defaultCode - 1, that is
         * -1, to DimensionUtils.navigateBack.
         */
        const val defaultCode = 0
    }




    private lateinit var dialog: AlertDialog

    private val loanMenuViewModel: LoanMenuViewModel by sharedViewModel()

    internal val loanDetailsViewModel: ProductDetailsViewModel by viewModel()



    /**
     * Holds the last list given to transformData; its ProductDetails objects are the same ones
     * transformData later relabels and reformats in place.
     */
    var productDetailsList: List<ProductDetails>? = emptyList()

    private val loanSharedViewModel: LoanSelectionViewModel by sharedViewModel()


    private val annuityDownloadViewModel: LoansAnnuityDownloadPlanViewModel by viewModel()



    /**
     * Filled only by the annuity observer, just before documentLauncher is launched, and read in
     * the launcher's callback.
     */
    private lateinit var pdfDocument: String

    /**
     * Registered when the fragment is constructed, as the Activity Result API requires. An OK
     * result with a URI writes and opens the file, an OK result without a URI shows the error, a
     * cancel does nothing, and any other result code shows the error.
     */
    private val documentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.data?.also {
                    lifecycleScope.launch {
                        try {
                            // If the write throws, openDocument is skipped and the catch shows the
                            // error dialog instead.
                            DocumentUtil.writeToFile(context, it, pdfDocument)
                            openDocument(it)
                        } catch (e: Exception) {
                            Timber.d(e)
                            showPdfError()
                        }
                    }
                } ?: showPdfError()
            } else if (result.resultCode == Activity.RESULT_CANCELED) {
                return@registerForActivityResult
            } else {
                showPdfError()
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Runs before the observer is registered, so this setup comes before any showPdfError call
        // the observer can trigger.
        DialogHelper.setup(this)


        // The plan's PDF, as the loan menu takes it: saved where the user picks, else the error.
        annuityDownloadViewModel.liveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is OperationResult.Success<*> -> {
                    // Takes the first element of the result list as the PDF content; a null list
                    // or an empty list gives "".
                    pdfDocument = (result.value as List<*>?)?.getOrNull(0) as String? ?: ""
                    // ACTION_CREATE_DOCUMENT with CATEGORY_OPENABLE and a PDF MIME type lets the
                    // user choose where a new file is created; the chosen URI comes back to
                    // documentLauncher.
                    documentLauncher.launch(Intent(Intent.ACTION_CREATE_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("application/pdf"))
                }
                is OperationResult.Error -> showPdfError()
                else -> {}
            }
        }
    }

    /**
     * Returns the shown detail rows sorted, then a ProductItemState when there are more than five
     * rows, then an options header and the options. A null productDetails returns an empty list.
     * Rows are found again after translation by comparing against translated label text, so when
     * two keys translate to the same text, find returns the first matching row.
     */
    override fun transformData(productDetails: List<ProductDetails>?): List<Any> {
        this.productDetailsList = productDetails

        val languageApi = this.languageApi
        val loanDetails = loanMenuViewModel.loanItem
        val optionsList = mutableListOf<Any>()
        val options = CryptoUtils.loanOptions(languageApi, loanDetails, ArrayList())
        // The entry for this screen is removed from the menu.
        val removeLoanDetailsOpt = options.filter { it.id != "LoanDetails" }
        // Rows whose column type is "2" or "5" are dropped before anything else happens.
        val data = productDetails?.filterNot { productDetail ->
            productDetail.column?.columnType == "2" || productDetail.column?.columnType == "5"
        }
        data?.toMutableList()?.apply {
            // The appended PartyCode row has no column, so formatValue receives a null data type
            // for it.
            add(ProductDetails("PartyCode", loanDetails.arrangementNumber))
        }?.let { list ->



            val currency = list.find { it.label == "CurrencyCode" }?.value
            // These raw values are read before the loop below overwrites each label with its
            // translation, because after the loop the keys no longer match.
            val bankMargin = list.find { it.label == "BankMargin" }?.value
            val referenceRate = list.find { it.label == "ReferenceRate" }?.value
            val productCodeCore = list.find { it.label == "ProductCodeCore" }?.value
            list.forEach { productDetail ->

                val translatedLabel = languageApi.getText("LoanDetails", productDetail.label)
                // An empty translation gives an empty label, and finalList drops rows with empty
                // labels, so a key without a translation hides its row.
                productDetail.label = if (translatedLabel.isNotEmpty()) {
                    translatedLabel
                } else {
                    ""
                }

                // Each value is formatted once here by its column data type; the steps below
                // reformat specific rows further.
                productDetail.value = formatValue(
                    productDetail.value, productDetail.column?.dataType,
                    DateFormats.dateTimeFormat,
                    DateFormats.dateFormat
                )
            }
            // LoanShort keeps AccountType and drops Nickname; every other product code does the
            // reverse. In the kept row, the escaped dash entity is replaced with a plain hyphen.
            if (productCodeCore == "LoanShort") {
                list.find{ it.label ==  languageApi.getText("LoanDetails", "Nickname")}?.let {
                    list.remove(it)
                }
                list.find{ it.label ==  languageApi.getText("LoanDetails", "AccountType")}?.let {
                    it.value = it.value?.replace("&#8211;", "-")
                }
            } else {
                list.find{ it.label ==  languageApi.getText("LoanDetails", "AccountType")}?.let {
                    list.remove(it)
                }
                list.find{ it.label ==  languageApi.getText("LoanDetails", "Nickname")}?.let {
                    it.value = it.value?.replace("&#8211;", "-")
                }
            }
            // Only OVD loans keep the account number row, formatted by formatAccountNumber; all
            // other product codes drop it.
            if (productCodeCore == "OVD") {
                list.find{ it.label ==  languageApi.getText("LoanDetails", "AccountNumber")}?.let {
                    it.value = it.value.formatAccountNumber()
                }
            } else {
                list.find{ it.label ==  languageApi.getText("LoanDetails", "AccountNumber")}?.let {
                    list.remove(it)
                }
            }
            list.find{ it.label ==  languageApi.getText("LoanDetails", "ContractDate")}?.let {
                it.value = it.value?.reformatDate(DateFormats.dateTimeFormat, DateFormats.dateFormat)
            }
            // OVD loans drop the status date; the others have it converted from the date-time
            // format to the date format.
            if (productCodeCore == "OVD") {
                list.find{ it.label ==  languageApi.getText("LoanDetails", "StatusDate")}?.let {
                    list.remove(it)
                }
            } else {
                list.find{ it.label ==  languageApi.getText("LoanDetails", "StatusDate")}?.let {
                    it.value = it.value?.reformatDate(DateFormats.dateTimeFormat, DateFormats.dateFormat)
                }
            }
            list.find{ it.label ==  languageApi.getText("LoanDetails", "MaturityDate")}?.let {
                it.value = it.value?.reformatDate(DateFormats.dateTimeFormat, DateFormats.dateFormat)
            }
            // Only an empty or missing referenceRate gives the short form. For example, with value 3.5, bank
            // margin 1.25 and reference rate R, the result is "3.50% (R+1.25%)".
            list.find{ it.label ==  languageApi.getText("LoanDetails", "Napr")}?.let {
                it.value = if (referenceRate.isNullOrEmpty()) {
                    "${it.value?.formatTwoDecimals()} %"
                } else {
                    "${it.value?.formatTwoDecimals()}% (${referenceRate}+${bankMargin?.formatTwoDecimals()}%)"
                }
            }
            list.find{ it.label ==  languageApi.getText("LoanDetails", "Eapr")}?.let {
                it.value = "${it.value?.formatTwoDecimals()}%"
            }
            // Amount rows get the currency code appended after a space; if no CurrencyCode row
            // exists, the template inserts the text null.
            list.find{ it.label ==  languageApi.getText("LoanDetails", "InitialAmount")}?.let {
                it.value = "${it.value?.formatAmount()} $currency"
            }
            list.find{ it.label ==  languageApi.getText("LoanDetails", "AvailableBalance")}?.let {
                it.value = "${it.value?.formatAmount()} $currency"
            }
            list.find{ it.label ==  languageApi.getText("LoanDetails", "OutstandingAmount")}?.let {
                it.value = "${it.value?.formatAmount()} $currency"
            }
            // OVD and LoanShort drop the annuity row; other loans show it as an amount with the
            // currency.
            if (productCodeCore == "OVD" || productCodeCore == "LoanShort") {
                list.find{ it.label ==  languageApi.getText("LoanDetails", "Annuity")}?.let {
                    list.remove(it)
                }
            } else {
                list.find{ it.label ==  languageApi.getText("LoanDetails", "Annuity")}?.let {
                    it.value = "${it.value?.formatAmount()} $currency"
                }
            }
            list.find{ it.label ==  languageApi.getText("LoanDetails", "BalanceCurrent")}?.let {
                it.value = "${it.value?.formatAmount()} $currency"
            }
            if (productCodeCore == "OVD" || productCodeCore == "LoanShort") {
                list.find{ it.label ==  languageApi.getText("LoanDetails", "BalanceBonus")}?.let {
                    list.remove(it)
                }
            } else {
                list.find{ it.label ==  languageApi.getText("LoanDetails", "BalanceBonus")}?.let {
                    it.value = "${it.value?.formatAmount()} $currency"
                }
            }
            list.find{ it.label ==  languageApi.getText("LoanDetails", "TermPeriod")}?.let {
                // formatLoanPeriod is an extension on LanguageApi, hence the cast of languageApi.
                it.value = it.value?.let { term -> (languageApi as LanguageApi).formatLoanPeriod(term) }
            }
            if (productCodeCore == "OVD" || productCodeCore == "LoanShort") {
                list.find{ it.label ==  languageApi.getText("LoanDetails", "GracePeriod")}?.let {
                    list.remove(it)
                }
            } else {
                list.find{ it.label ==  languageApi.getText("LoanDetails", "GracePeriod")}?.let {
                    it.value = it.value?.let { grace -> (languageApi as LanguageApi).formatLoanPeriod(grace) }
                }
            }
            // The bundle arrangement number is kept only for OVD and LoanShort.
            if (productCodeCore != "OVD" && productCodeCore != "LoanShort") {
                list.find{ it.label ==  languageApi.getText("LoanDetails", "BundleArrangmentNumber")}?.let {
                    list.remove(it)
                }
            }
            // The relabel must come after the OutstandingAmount formatting above, because that
            // lookup uses the original translated label.
            if (productCodeCore == "OVD" || productCodeCore == "LoanShort") {
                list.find{ it.label ==  languageApi.getText("LoanDetails", "OutstandingAmount")}?.let {
                    it.label = languageApi.getText("LoanDetails", "OutstandingAmountOVD")
                }
            }
            if (productCodeCore == "OVD" || productCodeCore == "LoanShort") {
                list.find{ it.label ==  languageApi.getText("LoanDetails", "TotalInstallments")}?.let {
                    list.remove(it)
                }
            }
            // Sorted by the numeric prefix of the label, which is then stripped for display
            val finalList = list.filter { it.label != "" }.sortedWith(ProductDetailsComparator()).map {
                // Strips one leading number and dot, so "12.Maturity date" becomes "Maturity
                // date"; labels without that prefix stay as they are.
                val regex = "^[0-9]+\\.".toRegex()
                val newLabel = regex.replace(it.label, "")
                it.withLabel(newLabel)
            }
            optionsList.addAll(0,finalList)

            // list.size still counts rows with empty labels, so this check can pass even when five
            // or fewer rows are shown.
            if (list.size > 5) optionsList.add(ProductItemState())
            // With no options left after the filter, neither the header nor any options are added.
            if (removeLoanDetailsOpt.isNotEmpty()) {
                optionsList.add(HeaderItem(languageApi.getText("LoanDetails", "optionsSection")))
                optionsList.addAll(removeLoanDetailsOpt)
            }
            return optionsList
        }
        // Reached only when productDetails is null.
        return optionsList
    }

    /**
     * Shows the loading state and requests the details of the selected loan by its arrangement
     * number, with "LoanDetailFlat" as the second request argument.
     */
    override fun reload() {
        (binding.loadingErrorView as LoadingErrorView).showLoading()
        val loanDetails = loanMenuViewModel.loanItem
        val loanDetailsRequest = LoanDetailsOTPV4(
            loanDetails.arrangementNumber, "LoanDetailFlat"
        )
        loanDetailsViewModel.getLoanDetails(loanDetailsRequest)
    }

    /**
     * Only OptionItem clicks with the three ids below do anything; all other items and ids are
     * ignored.
     */
    override fun onItemClick(item: Any) {
        when (item) {
            is OptionItem -> {
                when (item.id) {
                    "LoanDownloadPlan" -> {
                        // The response arrives through annuityDownloadViewModel.liveData, which
                        // the observer in onViewCreated handles.
                        annuityDownloadViewModel.downloadAnnuityPlan(
                            GetLoanAnnuityPlan4Pdf(
                                loanAccountNumber = loanMenuViewModel.loanItem.arrangementNumber
                            )
                        )
                    }
                    "LoanViewPayment" -> {
                        // Go back instead of stacking a new screen when the transactions screen is the previous one
                        if (findNavController().currentBackStack.value[
                            findNavController().currentBackStack.value.size - 2
                        ].destination.label == "LoansTransactionsFragment"
                        ) {
                            DimensionUtils.navigateBack(defaultCode - 1, this, false)
                        } else {
                            // Stores the selected loan in the activity-scoped
                            // LoanSelectionViewModel before navigating, so both view models hold
                            // the same loan item.
                            loanSharedViewModel.loanItem = loanMenuViewModel.loanItem
                            DimensionUtils.navigateTo(this, R.id.loansHistoryFragment)
                        }
                    }
                    "LoanAnnuityPlan" -> {
                        if (findNavController().currentBackStack.value[
                            findNavController().currentBackStack.value.size - 2
                        ].destination.label == "LoansTransactionsFragment"
                        ) {
                            DimensionUtils.navigateBack(defaultCode - 1, this, false)
                        } else {
                            loanSharedViewModel.loanItem = loanMenuViewModel.loanItem
                            // Opens the annuity plan with tab defaultCode, which is 0, and the
                            // loan's currency code.
                            DimensionUtils.navigateTo(
                                this, R.id.loansAnnuityPlanFragment, bundleOf(
                                    "tab" to defaultCode,
                                    "currencyCode" to loanMenuViewModel.loanItem.currencyCode
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Both come from activity-scoped or fragment-scoped view models that the base
     * ProductDetailsFragment asks for.
     */
    override fun provideProductData(): ProductData = loanMenuViewModel.productData
    override fun provideViewModel(): ResourceViewModel<List<ProductDetails>> = loanDetailsViewModel

    /**
     * Shows the shared error dialog for every PDF failure: a failed download, a missing URI, a
     * failed write, a non-OK result or a failed open.
     */
    private fun showPdfError() {
        DialogHelper.showMessage(
            this,
            languageApi.getString("General", "error"),
            languageApi.getString("LoansAnnuityPlan", "openAnnuityPlanPdfError"),
            languageApi.getString("General", "ok")
        )
    }

    /**
     * Grants read permission on the saved URI and offers a chooser of PDF viewers. With no context
     * nothing happens, and an exception from startActivity shows the error dialog.
     */
    private fun openDocument(file: Uri) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        intent.setDataAndType(file, "application/pdf")
        context?.also {
            try {
                it.startActivity(
                    Intent.createChooser(
                        intent, languageApi.getText("LoansAnnuityPlan", "openAnnuityPlanWithTitle")
                    )
                )
            } catch (e: Exception) {
                Timber.d(e)
                showPdfError()
            }
        }
    }
}
