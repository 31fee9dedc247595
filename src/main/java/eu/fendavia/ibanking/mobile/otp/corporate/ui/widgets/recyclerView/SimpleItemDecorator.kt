package eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.recyclerView

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces a list's items: startMarginPx before the first, spacePx before each other, endMarginPx
 * after the last. Orientation 0 spaces them top to bottom, any other value left to right.
 */
class SimpleItemDecorator(
    private val orientation: Int = 0,
    private val startMarginPx: Int = 0,
    private val spacePx: Int = 0,
    private val endMarginPx: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return

        val before = if (position == 0) startMarginPx else spacePx
        val after = if (position == state.itemCount - 1) endMarginPx else 0
        if (orientation == 0) {
            outRect.top = before
            outRect.bottom = after
        } else {
            outRect.left = before
            outRect.right = after
        }
    }
}
