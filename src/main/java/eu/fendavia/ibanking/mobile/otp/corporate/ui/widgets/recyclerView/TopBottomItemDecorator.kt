/*
 * Item decoration for vertical spacing. Every item gets the same padding on all four sides, and
 * the first item's top or the last item's bottom can be replaced.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.recyclerView

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class TopBottomItemDecorator(
    private val paddingTop: Int = 0,
    private val paddingRight: Int = 0,
    private val paddingBottom: Int = 0,
    private val paddingLeft: Int = 0,
    private val paddingTopOnFirst: Int = -1,
    private val paddingBottomOnLast: Int = -1
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val itemCount = state.itemCount
        val itemPosition: Int = parent.getChildAdapterPosition(view)

        // Items without an adapter position keep the insets from the super call.
        if (itemPosition == RecyclerView.NO_POSITION)
            return

        outRect.top = paddingTop
        outRect.bottom = paddingBottom
        outRect.left = paddingLeft
        outRect.right = paddingRight

        // With only one item, just the first-item rule applies, so its bottom stays paddingBottom.
        if (itemPosition == 0 && paddingTopOnFirst != -1) {
            outRect.top = paddingTopOnFirst
        } else if (itemCount > 0 && itemPosition == itemCount - 1 && paddingBottomOnLast != -1) {
            outRect.bottom = paddingBottomOnLast
        }
    }
}
