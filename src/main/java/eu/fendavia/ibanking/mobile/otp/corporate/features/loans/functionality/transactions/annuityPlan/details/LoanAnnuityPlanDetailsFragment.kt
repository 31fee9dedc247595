/*
 * Shows the details of one annuity plan entry, which comes in the fragment arguments as the
 * parcelable "loanArg" together with a "currencyCode" string. onViewCreated builds a fixed,
 * ordered list of labeled rows and passes it to showData, while provideProductData, bindTitle and
 * bindSubtitle fill the header from the same entry. The base class's view model, data transform,
 * reload and item-click hooks are required overrides, but this screen's data comes only from the
 * arguments.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.transactions.annuityPlan.details

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import app.date.DateFormats
import dialogs.DialogHelper
import utils.dpToPx
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.local.model.LoanAnnuityPlanItem
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAmount
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.reformatDate
import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.ProductDetailsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.model.ProductData
import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.model.ProductDetails
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.productdetails.ProductDetailsList
import app.viewmodel.ResourceViewModel

class LoanAnnuityPlanDetailsFragment : ProductDetailsFragment() {
    private val productDetailsList: ProductDetailsList by viewModel()
    /**
     * The base class needs a view model, but transformData discards its data, so the rows shown
     * are never taken from it.
     */
    override fun provideViewModel(): ResourceViewModel<List<ProductDetails>> = productDetailsList

    override fun transformData(list: List<ProductDetails>?): List<Any> {
        return emptyList()
    }

    override fun reload() {
        // Unused
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DialogHelper.register(this@LoanAnnuityPlanDetailsFragment)
        // Both arguments are required: if either is missing, the chain yields null and showData is
        // never called.
        arguments?.getParcelable<LoanAnnuityPlanItem>("loanArg")?.let { annuityPlanItem ->
            arguments?.getString("currencyCode")?.let { currencyCode ->
                arrayListOf<ProductDetails>().also { details ->
                    details.add(
                        ProductDetails(
                            label = languageApi.getText("LoanAnnuityPlanDetails", "ordinal"),
                            value = annuityPlanItem.annuityOrderNumber
                        )
                    )
                    // The date is converted from the shared date-time pattern to the dotted date
                    // pattern; a missing date leaves the row value null.
                    details.add(
                        ProductDetails(
                            label = languageApi.getText("LoanAnnuityPlanDetails", "date"),
                            value = annuityPlanItem.annuityDate?.reformatDate(
                                DateFormats.dateTimeFormat,
                                DateFormats.dottedDateFormat
                            )
                        )
                    )
                    // Each amount row formats the number and then appends the currency code, for
                    // example "<formatted amount> EUR"; a null amount stays null instead of
                    // showing the currency alone.
                    details.add(
                        ProductDetails(
                            label = languageApi.getText("LoanAnnuityPlanDetails", "disbursement"),
                            value = annuityPlanItem.disbursement?.formatAmount()?.let { "$it $currencyCode" }
                        )
                    )
                    details.add(
                        ProductDetails(
                            label = languageApi.getText("LoanAnnuityPlanDetails", "principal"),
                            value = annuityPlanItem.principal?.formatAmount()?.let { "$it $currencyCode" }
                        )
                    )
                    details.add(
                        ProductDetails(
                            label = languageApi.getText("LoanAnnuityPlanDetails", "annuity"),
                            value = annuityPlanItem.equalAnnuities?.formatAmount()?.let { "$it $currencyCode" }
                        )
                    )
                    details.add(
                        ProductDetails(
                            label = languageApi.getText("LoanAnnuityPlanDetails", "interest"),
                            value = annuityPlanItem.interest?.formatAmount()?.let { "$it $currencyCode" }
                        )
                    )
                    details.add(
                        ProductDetails(
                            label = languageApi.getText("LoanAnnuityPlanDetails", "otherExpenses"),
                            value = annuityPlanItem.otherExpenses?.formatAmount()?.let { "$it $currencyCode" }
                        )
                    )
                    details.add(
                        ProductDetails(
                            label = languageApi.getText("LoanAnnuityPlanDetails", "outstandingBalance"),
                            value = annuityPlanItem.outstandingBalance?.formatAmount()?.let { "$it $currencyCode" }
                        )
                    )
                    details.add(
                        ProductDetails(
                            label = languageApi.getText("LoanAnnuityPlanDetails", "cashCollateral"),
                            value = annuityPlanItem.cashCollateral?.formatAmount()?.let { "$it $currencyCode" }
                        )
                    )
                    // The description row is passed through as raw text, while the header footer
                    // in provideProductData translates it.
                    details.add(
                        ProductDetails(
                            label = languageApi.getText("LoanAnnuityPlanDetails", "description"),
                            value = annuityPlanItem.description
                        )
                    )
                    details.add(
                        ProductDetails(
                            label = languageApi.getText("LoanAnnuityPlanDetails", "netCashFlow"),
                            value = annuityPlanItem.netCashFlow?.formatAmount()?.let { "$it $currencyCode" }
                        )
                    )
                    details.add(
                        ProductDetails(
                            label = languageApi.getText(
                                "LoanAnnuityPlanDetails",
                                "discountedNetCashFlow"
                            ),
                            value = annuityPlanItem.discountedNetCashFlow?.formatAmount()
                                ?.let { "$it $currencyCode" }
                        )
                    )
                }

            }

        }?.run { showData(this) }
    }

    override fun provideProductData(): ProductData {
        arguments?.getParcelable<LoanAnnuityPlanItem>("loanArg")?.let { annuityPlanItem ->
            val amount = if (annuityPlanItem.eventKind.equals("disbursement")) {
                annuityPlanItem.disbursement
            } else {
                annuityPlanItem.equalAnnuities
            }
            return ProductData(
                title = languageApi.getText("LoanAnnuityPlanDetails", "title"),
                value = "ic_loan_default.png",
                subtitle = amount?.formatAmount(),
                footer = translate("LoansAnnuityPlan", annuityPlanItem.description ?: ""),
            )
        }
        // Without a loan entry the header gets only the title, so bindTitle falls back to showing
        // the subtitle alone.
        return ProductData(
            title = languageApi.getText("LoanAnnuityPlanDetails", "title")
        )
    }

    override fun bindTitle() {
        val footer = productData.footer
        if (footer != null) {
            // The footer is set at an absolute pixel size from 16 dp across its full length, so it
            // has a fixed size next to the amount.
            val spannableString = SpannableString(
                footer
            ).apply {
                setSpan(
                    AbsoluteSizeSpan(16.dpToPx()),
                    0,
                    footer.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            // TextUtils.concat keeps the span, giving "amount footer" with only the footer
            // resized.
            binding.product_details_header_primary_text.text = TextUtils.concat(
                productData.subtitle, " ", spannableString
            )
        } else {
            binding.product_details_header_primary_text.text = productData.subtitle
        }
    }

    override fun bindSubtitle() {
        // The base binding runs first, so the text and style set below replace whatever it set.
        super.bindSubtitle()
        val arguments = arguments
        if (arguments != null) {
            arguments.getParcelable<LoanAnnuityPlanItem>("loanArg")?.let {
                // toString turns a null status into the key "null", not into a fallback such as
                // the adapter's "partially".
                binding.product_details_header_secondary_text.text = languageApi.getText(
                    "LoansAnnuityPlan",
                    it.repaymentStatus.toString()
                )
                // Unlike the list, where only "paid" differs, here both "paid" and "unpaid" get
                // the second style, and any other status keeps the default one.
                binding.product_details_header_secondary_text.setStyle(
                    if (it.repaymentStatus == "paid" || it.repaymentStatus == "unpaid") {
                        "StyleableTextView.ProductDetails.SecondaryTextStyle2"
                    }
                    else {
                        "StyleableTextView.ProductDetails.SecondaryTextStyle"
                    }
                )
            }
        }
    }

    /**
     * Nothing on this screen passes clicks to the base class, so this override has no work to do.
     */
    override fun onItemClick(item: Any) {
        // Unused
    }
}
