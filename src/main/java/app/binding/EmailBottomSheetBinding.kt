package app.binding

import androidx.constraintlayout.widget.ConstraintLayout
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView

/**
 * The views of accounts_history_item_layout, one transaction of the account history
 * (AccountHistoryAdapter): description, other party, amount, currency and the date icon.
 */
class EmailBottomSheetBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val amount: StyleableTextView,
    @JvmField val creditorDebtor: StyleableTextView,
    @JvmField val currency: StyleableTextView,
    @JvmField val description: StyleableTextView,
    @JvmField val dateIcon: ConstraintLayout,
    @JvmField val dateIconDay: StyleableTextView,
    @JvmField val dateIconMonth: StyleableTextView,
    @JvmField val dateIconYear: StyleableTextView
) {
    fun getRoot(): ConstraintLayout = rootView
}
