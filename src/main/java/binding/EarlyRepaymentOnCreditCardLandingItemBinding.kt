/*
 * Inflates early_repayment_on_credit_card_landing_item and holds its card root and the six child
 * views that a debit account page fills, each found once by id. The balance takes three separate
 * text views: balanceInt, balanceDecimal and balanceCurrency.
 */
package binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.cardView.StyleableCardView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView

/**
 * The views of early_repayment_on_credit_card_landing_item (a debit account page of the early
 * repayment's pager): the account's icon, name, number and balance.
 */
class EarlyRepaymentOnCreditCardLandingItemBinding(
    @JvmField val root: StyleableCardView,
    @JvmField val icon: ImageView,
    @JvmField val name: StyleableTextView,
    @JvmField val number: StyleableTextView,
    @JvmField val balanceInt: StyleableTextView,
    @JvmField val balanceDecimal: StyleableTextView,
    @JvmField val balanceCurrency: StyleableTextView,
) {
    companion object {
        /**
         * Lets Java callers invoke inflate on the class itself rather than through Companion.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): EarlyRepaymentOnCreditCardLandingItemBinding {
            // The parent, when given, supplies layout params for the root, but attaching is left
            // to the next line.
            val view = inflater.inflate(R.layout.early_repayment_on_credit_card_landing_item, parent, false)
            // With a null parent the attach flag has no effect.
            if (attachToParent) parent?.addView(view)
            // The root must be a StyleableCardView, else the cast throws ClassCastException.
            return EarlyRepaymentOnCreditCardLandingItemBinding(
                view as StyleableCardView,
                view.findViewById(R.id.early_repayment_debit_account_icon),
                view.findViewById(R.id.early_repayment_debit_account_name),
                view.findViewById(R.id.early_repayment_debit_account_number),
                view.findViewById(R.id.early_repayment_debit_account_balance_int),
                view.findViewById(R.id.early_repayment_debit_account_balance_decimal),
                view.findViewById(R.id.early_repayment_debit_account_balance_currency),
            )
        }
    }
}
