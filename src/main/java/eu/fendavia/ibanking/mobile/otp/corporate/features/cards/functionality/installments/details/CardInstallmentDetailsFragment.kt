/*
 * Shows the details of one card installment plan on the shared product-details screen. It fetches
 * the installment's transactions and renders the first one as detail rows with a pay action, which
 * opens the payment flow. On the first view creation it subscribes to the transactions view model,
 * sends a request filtered by the installment's transaction ID, and styles the header from the
 * installment status. handleTransactionsState turns each result into a loader, an error with
 * retry, an empty state, or rows passed to showData. A successful list is also stored in
 * stateViewModel, and onItemClick reads that stored list later, so payment navigation depends on a
 * prior successful load.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.installments.details

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.cards.installments.CardInstallmentsViewModel
import app.cards.navigation.CardInstallmentDetailsArgs
import app.cards.navigation.CardInstallmentDetailsDirections
import app.core2.AmountFormatter
import app.core2.OperationResult
import app.viewmodel.ResourceViewModel
import dialogs.DialogHelper
import utils.DimensionUtils
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.installments.details.factory.CardInstallmentsDetailsFactory
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.installments.vm.GetCardInstallmentTransactionsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.GetCardInstallmentTransactions
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response.CardInstallmentTransaction
import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.ProductDetailsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.model.ProductData
import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.model.ProductDetails
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem
import items.HeaderItem
import items.ProductItemState
import org.koin.androidx.viewmodel.ext.android.viewModel

class CardInstallmentDetailsFragment : ProductDetailsFragment() {
    val args by navArgs<CardInstallmentDetailsArgs>()

    private val transactionsViewModel: GetCardInstallmentTransactionsViewModel by viewModel()
    private val stateViewModel: CardInstallmentsViewModel by viewModel()

    /**
     * The base list model stays an empty ResourceViewModel. Real data comes from
     * transactionsViewModel, and transformData returns an empty list, so the base pipeline
     * contributes no rows.
     */
    override fun provideViewModel(): ResourceViewModel<List<ProductDetails>> = ResourceViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DialogHelper.attach(this)
        // The isReady flag makes the observer, request and header setup run once while it stays
        // true, so a later onViewCreated does not subscribe twice or refetch.
        if (!isReady) {
            isReady = true
            transactionsViewModel.liveData.observe(viewLifecycleOwner, ::handleTransactionsState)
            loadTransactions()

            // The status is used both as a translation key under "CardInstallments" and to pick
            // the header text style. A null status leaves actionIcon null.
            productData.actionIcon = args.cardInstallment.status?.let {
                languageApi.getText(
                    "CardInstallments", it
                )
            }
            bindSubtitle()
            binding.product_details_header_secondary_text.setStyle(DimensionUtils.styleForStatus(args.cardInstallment.status))
        }
    }

    override fun transformData(list: List<ProductDetails>?) = emptyList<Any>()

    private fun handleTransactionsState(state: OperationResult<List<CardInstallmentTransaction>>) {
        when (state) {
            is OperationResult.Success -> {
                state.value.let {
                    // A null or empty success result shows the no-content view instead of rows,
                    // and it leaves stateViewModel.installments unchanged.
                    if (it.isNullOrEmpty()) {
                        binding.loadingErrorView.showNoContent(
                            languageApi.getText(
                                "ProductDetails",
                                "noData"
                            ),
                            "StyleableTextView.ErrorMessage",
                            "ic_error_no_content.png"
                        )
                    } else {
                        showData(it)
                        // onItemClick reads the first stored transaction for its transaction ID
                        // and installment number, so this assignment must happen for the pay
                        // action to carry real values.
                        stateViewModel.installments = it
                    }
                }
            }

            is OperationResult.Error -> {
                // The error is shown with or without a message; its retry repeats the same request.
                binding.loadingErrorView.showError(
                    state.error
                ) { loadTransactions() }
            }

            is OperationResult.Loading -> binding.loadingErrorView.showLoading()
        }
    }

    /**
     * Both the first load and the error retry call this method. Each call sends the same card ID
     * and a single TransactionID filter taken from the navigation arguments.
     */
    fun loadTransactions() {
        transactionsViewModel.getCardInstallmentTransactions(
            GetCardInstallmentTransactions(
                cardId = args.cardItem.ID,
                filterParam = mutableMapOf("TransactionID" to args.cardInstallment.cardTransactionId)
            )
        )
    }

    /**
     * When a footer exists, it is appended after the subtitle and a space, then sized at 16dp for
     * its full length. For example, subtitle "1.000,00" and footer "EUR" give "1.000,00 EUR" with
     * only "EUR" resized. Without a footer, only the subtitle is shown.
     */
    override fun bindTitle() {
        val footer = productData.footer
        if (footer != null) {
            val spanFooter = SpannableString(footer).apply {
                setSpan(
                    AbsoluteSizeSpan(DimensionUtils.dpSize(16)),
                    0,
                    footer.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            binding.product_details_header_primary_text.text = TextUtils.concat(
                productData.subtitle,
                " ",
                spanFooter
            )
        } else {
            binding.product_details_header_primary_text.text = productData.subtitle
        }
    }

    /**
     * The subtitle is null when installmentAmount is null. The empty actionIcon is replaced by the
     * translated status in onViewCreated.
     */
    override fun provideProductData() = ProductData(
        title = getTranslation(
            "CardInstallments.Details",
            "title"
        ),
        value = "ico_bags.png",
        subtitle = args.cardInstallment.installmentAmount?.let { AmountFormatter.format(it) },
        actionIcon = "",
    )

    override fun showData(items: List<Any>) {
        val result = mutableListOf<Any>()

        // Only the first transaction of the list is turned into detail rows.
        val transaction = items.getOrNull(0) as CardInstallmentTransaction
        val cardInstallments = CardInstallmentsDetailsFactory.create(transaction, languageApi)
        result.addAll(cardInstallments)

        // When the factory returns more than five rows, an extra ProductItemState(0) item is
        // appended after them.
        if (cardInstallments.size > 5) {
            result.add(ProductItemState(0))
        }

        val actionItems = listOf(
            OptionItem(
                "payInstallment",
                "ic_plati_sa_racuna.png",
                languageApi.getText(
                    "CardInstallments.Details",
                    "actionPayInstallment"
                ),
                null
            )
        )
        // The action list is built right above with one entry, so the "possibleActions" header is
        // added every time, directly before the actions.
        if (actionItems.isNotEmpty()) {
            result += HeaderItem(
                languageApi.getText(
                    "CardInstallments.Details",
                    "possibleActions"
                )
            )
        }
        result.addAll(actionItems)

        super.showData(result)
    }

    /**
     * A no-op reload means refreshing happens only through the error view's retry.
     */
    override fun reload() = Unit

    override fun onItemClick(item: Any) {
        when (item) {
            is OptionItem -> {
                when (item.id) {
                    "payInstallment" -> {
                        // If no installment has been stored yet, the transaction ID and
                        // installment number fall back to empty strings, and a null card currency
                        // does the same.
                        findNavController().navigate(
                            CardInstallmentDetailsDirections(
                                cardTransactionId = stateViewModel.installments.getOrNull(
                                    0
                                )?.cardTransactionId
                                    ?: "",
                                cardId = args.cardItem.ID,
                                cardCurrency = args.cardItem.currencyCode ?: "",
                                installmentNumber = stateViewModel.installments.getOrNull(
                                    0
                                )?.installmentNumber
                                    ?: "",
                                filter = args.filter,
                                cardItem = args.cardItem
                            )
                        )
                    }
                }
            }
        }
    }
}
