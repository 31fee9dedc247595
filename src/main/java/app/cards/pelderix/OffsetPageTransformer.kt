/*
 * Positions ViewPager2 pages so the neighbours of the current page stay partly visible. Each page
 * is moved against its scroll position by twice the offset plus the margin, along the pager's
 * orientation, and mirrored for right-to-left layouts.
 */
package app.cards.pelderix

import android.view.View

import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2

// Shifts neighbouring pages so that they peek in by the given offset and margin.
class OffsetPageTransformer(
    private val offset: Int,
    private val margin: Int,
    private val mode: Int,
) : ViewPager2.PageTransformer
{
    override fun transformPage(view: View, position: Float)
    {
        if (mode == 0)
        {
            // The page view sits inside the pager's internal RecyclerView, so its grandparent is
            // taken to be the ViewPager2; the cast throws otherwise.
            val viewPager = view.parent.parent as ViewPager2
            // Example: offset 20 and margin 10 give 50 px per page, so the page at position 1
            // moves by -50, the one at -1 by +50, and the current page at 0 stays put.
            val translation = position * -(2 * offset + margin)

            if (viewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL)
            {
                if (ViewCompat.getLayoutDirection(viewPager) == View.LAYOUT_DIRECTION_RTL)
                {
                    // In right-to-left layouts pages run the other way, so the sign is flipped to
                    // keep pulling neighbours toward the current page.
                    view.translationX = -translation
                }
                else
                {
                    view.translationX = translation
                }
            }
            else
            {
                view.translationY = translation
            }
        }
        else
        {
            val viewPager = view.parent.parent as ViewPager2
            val translation = position * -(2 * offset + margin)

            if (viewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL)
            {
                if (ViewCompat.getLayoutDirection(viewPager) == View.LAYOUT_DIRECTION_RTL)
                {
                    view.translationX = -translation
                }
                else
                {
                    view.translationX = translation
                }
            }
            else
            {
                view.translationY = translation
            }
        }
    }
}
