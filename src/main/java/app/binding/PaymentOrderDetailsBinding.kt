/*
 * Inflates the payment order details layout and exposes its root plus twenty-six child views as
 * fields. These are the status, the amount split into integer and decimal text, the payer and
 * recipient values, the show more/less, repeat, download and cancel containers, and two Groups.
 * inflate builds the view tree, optionally attaches it, and passes each child, looked up by ID
 * under the new root, to the constructor in field order.
 */
package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView

/**
 * The views of payment_order_details (PaymentOrderDetailsFragment, one order of the payment orders
 * overview): status, amount, the parties, model and reference, dates, and the repeat, download and
 * cancel actions.
 */
class PaymentOrderDetailsBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val productDetailsBackButton: StyleableImageButton,
    @JvmField val productDetailsStatus: StyleableTextView,
    @JvmField val amountInt: StyleableTextView,
    @JvmField val amountDecimal: StyleableTextView,
    @JvmField val currency: StyleableTextView,
    @JvmField val payerValue: StyleableTextView,
    @JvmField val payersAccountValue: StyleableTextView,
    @JvmField val recipientsNameValue: StyleableTextView,
    @JvmField val recipientsAccountValue: StyleableTextView,
    @JvmField val recipientsAddressValue: StyleableTextView,
    @JvmField val recipientsPlaceValue: StyleableTextView,
    @JvmField val paymentPurposeValue: StyleableTextView,
    @JvmField val paymentCodeValue: StyleableTextView,
    @JvmField val modelAndRefDebitValue: StyleableTextView,
    @JvmField val modelAndRefCreditValue: StyleableTextView,
    @JvmField val paymentDateValue: StyleableTextView,
    @JvmField val urgentValue: StyleableTextView,
    @JvmField val internalNumberValue: StyleableTextView,
    @JvmField val channelValue: StyleableTextView,
    @JvmField val showMoreLessContainer: LinearLayout,
    @JvmField val showMoreLessIcon: StyleableImageView,
    @JvmField val repeatContainer: LinearLayout,
    @JvmField val downloadContainer: LinearLayout,
    @JvmField val cancelContainer: LinearLayout,
    @JvmField val showHideGroup: Group,
    @JvmField val allItemsGroup: Group
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PaymentOrderDetailsBinding {
            // Inflated with attachToParent false, so the result is the details layout's own root,
            // which is then cast to ConstraintLayout; attaching, if requested, happens afterwards
            // through addView.
            val view = inflater.inflate(R.layout.payment_order_details, parent, false)
            // parent?.addView means attachToParent has no effect when parent is null.
            if (attachToParent) parent?.addView(view)
            // The arguments are positional and follow the constructor's parameter order.
            // findViewById takes each view's type from its parameter, so a view of another type
            // throws ClassCastException, and a missing one fails the non-null parameter check.
            // showHideGroup and allItemsGroup are ConstraintLayout Groups: setting their
            // visibility changes every view they reference.
            return PaymentOrderDetailsBinding(
                view as ConstraintLayout,
                view.findViewById(R.id.product_details_back_button),
                view.findViewById(R.id.product_details_status),
                view.findViewById(R.id.amount_int),
                view.findViewById(R.id.amount_decimal),
                view.findViewById(R.id.currency),
                view.findViewById(R.id.payer_value),
                view.findViewById(R.id.payers_account_value),
                view.findViewById(R.id.recipients_name_value),
                view.findViewById(R.id.recipients_account_value),
                view.findViewById(R.id.recipients_address_value),
                view.findViewById(R.id.recipients_place_value),
                view.findViewById(R.id.payment_purpose_value),
                view.findViewById(R.id.payment_code_value),
                view.findViewById(R.id.model_and_ref_debit_value),
                view.findViewById(R.id.model_and_ref_credit_value),
                view.findViewById(R.id.payment_date_value),
                view.findViewById(R.id.urgent_value),
                view.findViewById(R.id.internal_number_value),
                view.findViewById(R.id.channel_value),
                view.findViewById(R.id.show_more_less_container),
                view.findViewById(R.id.show_more_less_icon),
                view.findViewById(R.id.repeat_container),
                view.findViewById(R.id.download_container),
                view.findViewById(R.id.cancel_container),
                view.findViewById(R.id.show_hide_group),
                view.findViewById(R.id.all_items_group)
            )
        }
    }
}
