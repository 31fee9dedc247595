/*
 * Shows the details of one card transaction by filling in the hooks of ProductDetailsFragment with
 * a detail view model and the navigation arguments. reload asks the view model for rows keyed by
 * the transaction and card IDs from those arguments. transformData picks the header status style
 * from the rows, drops hidden column types, translates labels, formats values and returns the item
 * list. bindTitle builds the header's primary text from the subtitle plus an optional smaller
 * footer.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.turnover.details

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.navigation.fragment.navArgs
import app.format.DateFormats
import dialogs.DialogHelper
import items.ProductItemState
import utils.DimensionUtils
import app.viewmodel.ResourceViewModel
import turnover.details.CardTurnoverDetailsFragmentArgs
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.di.vm.GetCardTurnoverDetailViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.GetCardTurnoverDetail
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.capitalize
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAccountNumber
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatValue
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.toLowerCaseLocale
import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.ProductDetailsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.model.ProductData
import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.model.ProductDetails
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem
import org.koin.androidx.viewmodel.ext.android.viewModel

class CardTurnoverDetailsFragment : ProductDetailsFragment() {

    private val detailViewModel by viewModel<GetCardTurnoverDetailViewModel>()
    private val navArgs by navArgs<CardTurnoverDetailsFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DialogHelper.attach(this)
        // The arguments' product data object is changed in place on every view creation, so
        // provideProductData returns it carrying this icon name.
        navArgs.productData.value = "ic_detalji_transakcije.png"
    }

    /**
     * Section under which transformData looks up the translated account number, status and card
     * type labels.
     */
    fun getLanguageSection(): String = "CardDetails"

    override fun provideViewModel(): ResourceViewModel<List<ProductDetails>> = detailViewModel

    override fun provideProductData(): ProductData = navArgs.productData

    override fun bindTitle() {
        // With a footer, the text reads subtitle, a space, then the footer with an absolute size
        // from DimensionUtils.px(16) across its whole length; with no footer, postText is null.
        val postText = productData.footer?.let { footer ->
            val footerSpanned = SpannableString(footer).apply {
                setSpan(
                    AbsoluteSizeSpan(DimensionUtils.px(16)),
                    0,
                    footer.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }

            TextUtils.concat(productData.subtitle, " ", footerSpanned)
        }

        if (postText != null) {
            binding.product_details_header_primary_text.setText(postText)
        } else {
            binding.product_details_header_primary_text.setText(productData.subtitle)
        }
    }

    override fun transformData(data: List<ProductDetails>?): List<Any> {
        // Runs only when rows arrived; a null list leaves the header style untouched and also
        // yields an empty result.
        data?.apply {
            // Read before the loop below overwrites labels with translations, so it matches the
            // label as received; the first match's value becomes actionIcon.
            val actionIcon = firstOrNull { it.label == "Status" }?.value
            productData.actionIcon = actionIcon

            bindSubtitle()
            // The three "izvršen" spellings get the green style, "Odbijen" the red style, and
            // every other value, null included, the plain label style.
            binding.product_details_header_secondary_text.setStyle(
                when (productData.actionIcon) {
                    "izvršen",
                    "Izvrsen",
                    "Izvršen" -> "StyleableTextView.ProductDetails.LabelGreenStyle"
                    "Odbijen" -> "StyleableTextView.ProductDetails.LabelRedStyle"
                    "Na cekanju",
                    "Na čekanju" -> "StyleableTextView.ProductDetails.LabelStyle"
                    else -> "StyleableTextView.ProductDetails.LabelStyle"
                }
            )
        }

        val section = getLanguageSection()

        val items = mutableListOf<Any>()
        data?.toMutableList()?.let { mutableData ->
            val filteredData = mutableData.filterNot {
                it.column?.columnType == "2" || it.column?.columnType == "5"
            }
            filteredData.apply {
                forEach {
                    // Keep the original label when no translation exists
                    val translatedLabel = languageApi.getText("TransactionDetails", it.label)
                    if (translatedLabel.isNotEmpty()) it.label = translatedLabel

                    // Each value is reformatted for its column's data type, using the shared
                    // date-time and date formats.
                    it.value = formatValue(
                        it.value,
                        it.column?.dataType,
                        DateFormats.dateTimeFormat,
                        DateFormats.dateFormat
                    )
                }

                // items is still empty here, so inserting at index 0 keeps the filtered order.
                items.addAll(0, this)
                // More than five rows add one trailing ProductItemState(0); e.g. six rows give
                // seven items, while five rows give five.
                if (size > 5) items.add(ProductItemState(0))
            }

            // These edits run after the rows are already in items but still show, because
            // filterNot keeps the same row objects that items holds.
            val accountNumberVal = "AccountNumber"
            // Matches against the label text from the section lookup; if no row matches, nothing
            // changes.
            filteredData.find {
                it.label == languageApi.getText(section, accountNumberVal)
            }?.let {
                it.value = it.value?.formatAccountNumber()
            }
            // Status and card type values are lowercased with the locale helper and then
            // capitalized.
            val statusVal = "Status"
            filteredData.find {
                it.label == languageApi.getText(section, statusVal)
            }?.let {
                it.value = it.value?.toLowerCaseLocale()?.capitalize()
            }
            val cardTypeVal = "CardType"
            filteredData.find {
                it.label == languageApi.getText(section, cardTypeVal)
            }?.let {
                it.value = it.value?.toLowerCaseLocale()?.capitalize()
            }

        }
        return items
    }

    override fun onItemClick(item: Any) {
        when (item) {
            is OptionItem -> {
                when (item.id) {
                    "downloadReceipt" -> {
                    }

                    "editCategory" -> {
                    }
                }
            }
        }
    }

    /**
     * Shows the loading view, then requests rows for the "RetailCardTurnoverDetail" grid using the
     * transaction and card IDs from the navigation arguments.
     */
    override fun reload() {
        binding.loadingErrorView.showLoading()
        detailViewModel.getCardTurnoverDetail(
            GetCardTurnoverDetail(
                gridName = "RetailCardTurnoverDetail",
                transactionID = navArgs.transactionID,
                cardId = navArgs.cardId
            )
        )
    }
}
