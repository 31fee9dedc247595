/*
 * Holds the views of the loan history screen: an app bar header with back button, titles and the
 * loan's card, then the payment list with its loading shimmer and error view. inflate builds the
 * tree, and a nested LoanItemHeaderBinding binds the card's own views.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.error.ErrorView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView

/**
 * The views of loan_history_fragment that LoanHistoryFragment uses: the header with the loan's
 * card, the payments list, its shimmer and the error view.
 */
class LoanHistoryBinding(
    @JvmField val root: View,
    @JvmField val appBar: AppBarLayout,
    @JvmField val headerBackground: View,
    @JvmField val button: StyleableImageButton,
    @JvmField val loansTransactionsTitle: StyleableTextView,
    @JvmField val titleAlt: StyleableTextView,
    @JvmField val subtitle: StyleableTextView,
    @JvmField val loanListItem: LoanItemHeaderBinding,
    @JvmField val shimmerLayout: ShimmerFrameLayout,
    @JvmField val errorView: ErrorView,
    @JvmField val recyclerView: RecyclerView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LoanHistoryBinding {
            // Inflated unattached so root is the layout's view, not the parent. It is added only
            // when attachToParent is true and parent is present.
            val root = inflater.inflate(R.layout.loan_history_fragment, parent, false)
            if (attachToParent) parent?.addView(root)
            // Some field names differ from their ids: button is back_button and headerBackground
            // is loans_transactions_header_background. The view with id loan_list_item goes to
            // LoanItemHeaderBinding.bind, which casts it to StyleableCardView and finds its
            // children inside it.
            return LoanHistoryBinding(
                root,
                root.findViewById(R.id.app_bar),
                root.findViewById(R.id.loans_transactions_header_background),
                root.findViewById(R.id.back_button),
                root.findViewById(R.id.loans_transactions_title),
                root.findViewById(R.id.title_alt),
                root.findViewById(R.id.subtitle),
                LoanItemHeaderBinding.bind(root.findViewById(R.id.loan_list_item)),
                root.findViewById(R.id.shimmer_layout),
                root.findViewById(R.id.error_view),
                root.findViewById(R.id.loan_history_recycler_view),
            )
        }
    }
}
