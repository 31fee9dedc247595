/*
 * Wraps an inflated loan_history_item_layout row and exposes its seven text views as @JvmField
 * fields, so Java reads them as plain fields. The companion's inflate, made static for Java
 * through @JvmStatic, inflates the layout, attaches it if asked, and finds each view by id for the
 * constructor.
 */
package eu.fendavia.iBanking.mobile.SOG.Corporate.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView

/** The views of layout loan_history_item_layout (one payment of a loan's history). */
class LoanHistoryItemLayoutBinding(
    @JvmField val root: View,
    @JvmField val dateIconDay: StyleableTextView,
    @JvmField val dateIconMonth: StyleableTextView,
    @JvmField val dateIconYear: StyleableTextView,
    @JvmField val loanDescription: StyleableTextView,
    @JvmField val loanPaymentNumber: StyleableTextView,
    @JvmField val loanPaymentAmount: StyleableTextView,
    @JvmField val loanPaymentCurrency: StyleableTextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LoanHistoryItemLayoutBinding {
            val root = inflater.inflate(R.layout.loan_history_item_layout, parent, false)
            // With a null parent the safe call skips addView, so attachToParent true without a
            // parent leaves the root detached instead of throwing.
            if (attachToParent) parent?.addView(root)
            return LoanHistoryItemLayoutBinding(
                root,
                root.findViewById(R.id.date_icon_day),
                root.findViewById(R.id.date_icon_month),
                root.findViewById(R.id.date_icon_year),
                root.findViewById(R.id.loan_description),
                root.findViewById(R.id.loan_payment_number),
                root.findViewById(R.id.loan_payment_amount),
                root.findViewById(R.id.loan_payment_currency),
            )
        }
    }
}
