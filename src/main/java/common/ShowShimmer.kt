package common

import android.view.View
import com.facebook.shimmer.ShimmerFrameLayout

/** Shows the loading placeholder and starts its shimmer. */
fun ShimmerFrameLayout.showShimmer() {
    visibility = View.VISIBLE
    showShimmer(true)
}

@JvmName("showShimmerOf")
fun showShimmer(layout: ShimmerFrameLayout) = layout.showShimmer()
