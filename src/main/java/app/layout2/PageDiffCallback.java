/*
 * Stateless diff rules for lists of Page items, shared through the single INSTANCE. Two items are
 * the same page when their page IDs match, and their contents are the same when the two Page
 * objects are equal.
 */
package app.layout2;

import androidx.recyclerview.widget.DiffUtil;

import com.seldedex.holos.data.model.response.layout.Page;

import kotlin.jvm.internal.Intrinsics;

public final class PageDiffCallback extends DiffUtil.ItemCallback {
    public static final PageDiffCallback INSTANCE = new PageDiffCallback();

    @Override
    public final boolean areContentsTheSame(Object oldObject, Object newObject) {
        Page oldItem = (Page) oldObject;
        Page newItem = (Page) newObject;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public final boolean areItemsTheSame(Object oldObject, Object newObject) {
        Page oldItem = (Page) oldObject;
        Page newItem = (Page) newObject;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Identity rests on the ID alone, so two Page objects with the same ID count as one item,
        // and any field change is then judged by areContentsTheSame.
        return oldItem.getPageID() == newItem.getPageID();
    }
}
