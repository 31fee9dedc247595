/*
 * Inflates the annuity plan screen and collects its views, including a nested holder for the loan
 * header card. The companion's inflate creates the layout detached, adds it to the parent only
 * when asked and given one, and then looks up each view by id into the constructor. The fragment
 * then works through these fields: the header, the list, its shimmer placeholder and the LNCE
 * view.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.LoanItemHeaderBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView

/**
 * The views of loans_annuity_plan_fragment that LoansAnnuityPlanFragment uses: the header with the
 * loan's card, the plan's list with its shimmer and LNCE view, and the content the enter animation
 * slides in.
 */
class LoansAnnuityPlanBinding(
    @JvmField val root: View,
    @JvmField val appBarLayout: AppBarLayout,
    @JvmField val contentView: View,
    @JvmField val backButton: StyleableImageButton,
    @JvmField val title: StyleableTextView,
    @JvmField val titleAlt: StyleableTextView,
    @JvmField val subtitle: StyleableTextView,
    @JvmField val loanItem: LoanItemHeaderBinding,
    @JvmField val shimmerLayout: ShimmerFrameLayout,
    @JvmField val lnceView: LnceView,
    @JvmField val recyclerView: RecyclerView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LoansAnnuityPlanBinding {
            // The root is kept as a plain View, so any root class in the layout is accepted,
            // unlike the ConstraintLayout casts in other bindings.
            val root = inflater.inflate(R.layout.loans_annuity_plan_fragment, parent, false)
            // Both conditions are needed, so a null parent never receives addView, even when
            // attachToParent is true.
            if (attachToParent && parent != null) parent.addView(root)
            // The title parameter is filled from loans_transactions_title, whose name does not
            // match the field. The loan header is handed to LoanItemHeaderBinding.bind as the view
            // found at loan_list_item. A view missing from the layout fails here, because the
            // constructor's non-null parameters are checked.
            return LoansAnnuityPlanBinding(
                root,
                root.findViewById(R.id.app_bar),
                root.findViewById(R.id.content_view),
                root.findViewById(R.id.back_button),
                root.findViewById(R.id.loans_transactions_title),
                root.findViewById(R.id.title_alt),
                root.findViewById(R.id.subtitle),
                LoanItemHeaderBinding.bind(root.findViewById(R.id.loan_list_item)),
                root.findViewById(R.id.shimmer_layout),
                root.findViewById(R.id.lnceView),
                root.findViewById(R.id.loan_annuity_plan_recycler_view),
            )
        }
    }
}
