/*
 * Derives each item's column and row from its adapter position and the span count, using one span
 * for layouts that are not grids. Only the left and top offsets are set.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Puts [space] pixels between neighbouring items, across and between rows. */
class SpacingItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        // With 3 spans, position 4 sits in column 1 of row 1, so it gets both gaps; position 0
        // gets none.
        if (position % spanCount > 0) outRect.left = space
        if (position >= spanCount) outRect.top = space
    }
}
