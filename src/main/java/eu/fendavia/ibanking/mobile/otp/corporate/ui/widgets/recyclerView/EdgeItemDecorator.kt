/*
 * Item decoration that gives every item fixed padding on all four sides. When asked, it uses a
 * different left inset for the first item and a different right inset for the last.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.recyclerView

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EdgeItemDecorator(
    private val paddingTop: Int = 0,
    private val paddingRight: Int = 0,
    private val paddingBottom: Int = 0,
    private val paddingLeft: Int = 0,
    private val paddingLeftEdge: Int = -1,
    private val paddingRightEdge: Int = -1
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val itemCount = state.itemCount
        val itemPosition: Int = parent.getChildAdapterPosition(view)

        // Views without an adapter position keep whatever insets the super call left.
        if (itemPosition == RecyclerView.NO_POSITION)
            return

        outRect.top = paddingTop
        outRect.bottom = paddingBottom
        outRect.left = paddingLeft
        outRect.right = paddingRight

        // Because of the else-if, a single-item list gets only the left edge value, and its right
        // side keeps paddingRight.
        if (itemPosition == 0 && paddingLeftEdge != -1) {
            outRect.left = paddingLeftEdge
        } else if (itemCount > 0 && itemPosition == itemCount - 1 && paddingRightEdge != -1) {
            outRect.right = paddingRightEdge
        }
    }
}
