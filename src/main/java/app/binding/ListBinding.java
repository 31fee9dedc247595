/*
 * Binds a layout whose root view is itself a RecyclerView. bind casts directly, so any other view
 * class throws ClassCastException.
 */
package app.binding;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public final class ListBinding {
    public final RecyclerView recyclerView;

    public ListBinding(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static ListBinding bind(View view) {
        return new ListBinding((RecyclerView) view);
    }

}
