/*
 * Holds the views of a loan's transactions screen: the app bar header with back button, titles and
 * loan card, and a tab layout over a view pager. It has no inflate, so bind expects a root already
 * inflated by the caller.
 */
package app.binding

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView

/**
 * The views of loans_transactions_fragment that LoanTransactionsFragment uses: the header with the
 * loan's card and the pager of its annuity plan and payments tabs.
 */
class LoanTransactionsBinding(
    @JvmField val root: View,
    @JvmField val appBar: AppBarLayout,
    @JvmField val backButton: StyleableImageButton,
    @JvmField val title: StyleableTextView,
    @JvmField val titleAlt: StyleableTextView,
    @JvmField val subtitle: StyleableTextView,
    @JvmField val listItem: LoanItemHeaderBinding,
    @JvmField val tabLayout: TabLayout,
    @JvmField val viewPager: ViewPager,
) {
    companion object {
        /**
         * The header ids are the same as in LoanHistoryBinding. The card at loan_list_item is
         * bound by LoanItemHeaderBinding.bind, so it must be a StyleableCardView.
         */
        @JvmStatic
        fun bind(root: View) = LoanTransactionsBinding(
            root,
            root.findViewById(R.id.app_bar),
            root.findViewById(R.id.back_button),
            root.findViewById(R.id.loans_transactions_title),
            root.findViewById(R.id.title_alt),
            root.findViewById(R.id.subtitle),
            LoanItemHeaderBinding.bind(root.findViewById(R.id.loan_list_item)),
            root.findViewById(R.id.loan_transactions_tab_layout),
            root.findViewById(R.id.loan_transactions_view_pager),
        )
    }
}
