package app.binding

import android.view.View
import android.widget.ScrollView
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.error.ErrorView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView

/**
 * The views of accounts_history_fragment that AccountsHistoryFragment keeps: the header with the
 * account card, the transactions list, its shimmer and the error view.
 */
class AccountsHistoryBinding(
    @JvmField val rootView: SwipeRefreshLayout,
    @JvmField val backButton: StyleableImageButton,
    @JvmField val filterButton: StyleableImageButton,
    @JvmField val headerBackground: View,
    @JvmField val historyList: RecyclerView,
    @JvmField val shimmerLayout: ShimmerFrameLayout,
    @JvmField val subtitle: StyleableTextView,
    @JvmField val title: StyleableTextView,
    @JvmField val titleAlt: StyleableTextView,
    @JvmField val accountItem: AccountItemBinding,
    @JvmField val appBarLayout: AppBarLayout,
    @JvmField val errorView: ErrorView,
    @JvmField val guidelineHorizontalBegin56Alt: Guideline,
    @JvmField val guidelineHorizontalBegin88: Guideline,
    @JvmField val guidelineVerticalBegin96: Guideline,
    @JvmField val guidelineVerticalEnd24Alt: Guideline,
    @JvmField val scrollView: ScrollView,
    @JvmField val refreshLayout: SwipeRefreshLayout
)
