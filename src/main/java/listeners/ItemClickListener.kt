package listeners

import android.view.View

/** Clicks on a list row: on the row itself, and on its options (context menu) button. */
interface ItemClickListener<T> {
    /** The row's options button was tapped; the row may not be bound to an item yet. */
    fun onOptionsClick(itemView: View, item: T?)

    /** The row was tapped. */
    fun onItemClick(itemView: View, item: T)
}
