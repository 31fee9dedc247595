package common

import android.view.View
import com.facebook.shimmer.ShimmerFrameLayout

/** Stops the placeholder shimmer and hides it (GONE). */
fun hideShimmer(shimmer: ShimmerFrameLayout) {
    shimmer.stopShimmer()
    shimmer.visibility = View.GONE
}
