package eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.viewPager2

import android.view.View

import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2

/**
 * Provides the animation for ViewPager2 containing 3 pages.
 * The centered page is focused by the margin needed to see on the left and right sides.
 * This transformation provides the illusion that each page is an element of a list, side by side.
 * Corresponding clips should not overflow ViewPager2 container.
 */
class ThreePagePageTransformer(
    // TODO: to be calculated instead?
    val padding: Int,
    val margin: Int,
) : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        // Pages sit inside the pager's internal RecyclerView, so the grandparent is the
        // ViewPager2.
        val viewPager = page.parent.parent as ViewPager2
        // With padding 16 and margin 8, a page at position 1 is shifted by -40 px.
        val movePx = (-(padding * 2 + margin) * position)

        if (viewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            // In RTL layouts the horizontal shift is mirrored.
            page.translationX = if (ViewCompat.getLayoutDirection(viewPager) == ViewCompat.LAYOUT_DIRECTION_RTL) -movePx else movePx
        } else {
            page.translationY = movePx
        }
    }
}
