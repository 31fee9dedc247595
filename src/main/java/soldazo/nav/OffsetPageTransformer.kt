package soldazo.nav

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import androidx.core.view.ViewCompat

/**
 * Moves neighbouring pages towards the current one so that they peek in from the sides.
 * Used by the exchange office and the payment order landing screens alike.
 */
class OffsetPageTransformer(
    val pageSpacing: Int,
    val pageOffset: Int,
    val mode: Int
) : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        // The page's parent is the pager's internal RecyclerView, so the pager itself is two
        // levels up.
        val pager = page.parent.parent as ViewPager2
        // With spacing 16 and offset 40, the page at position 1 moves by -72 and the current page
        // (0) stays in place.
        val offset = position * -(2 * pageSpacing + pageOffset)
        if (pager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            // In RTL, later pages lie to the left, so the shift is mirrored.
            page.translationX = if (ViewCompat.getLayoutDirection(pager) == View.LAYOUT_DIRECTION_RTL) {
                -offset
            } else {
                offset
            }
        } else {
            page.translationY = offset
        }
    }
}
