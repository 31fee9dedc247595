package binding

import android.widget.FrameLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView

/** Views of layout cards_list_fragment (CardsListFragment binds them itself). */
class ProblemsBinding(
    val root: StyleableConstraintLayout,
    val frameLayoutCardListFragment: FrameLayout,
    val recyclerView: RecyclerView,
    val shimmerLayout: ShimmerFrameLayout,
    val title: StyleableTextView,
    val constraintLayout: StyleableConstraintLayout,
    val guidelineHorizontalBegin56: Guideline,
    val guidelineHorizontalBegin72: Guideline,
    val lnceView: LnceView,
)
