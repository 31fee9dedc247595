/*
 * Tells DiffUtil how to compare Page values: the page ID decides whether two entries are the same
 * item, and full equality decides whether that item must be rebound.
 */
package layout.pages;

import androidx.recyclerview.widget.DiffUtil;

import com.seldedex.holos.data.model.response.layout.Page;

import kotlin.jvm.internal.Intrinsics;

public final class PageDiffCallback extends DiffUtil.ItemCallback<Page> {

    public static final PageDiffCallback INSTANCE = new PageDiffCallback();

    @Override
    public final boolean areContentsTheSame(Page oldItem, Page newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public final boolean areItemsTheSame(Page oldItem, Page newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");

        // A page whose other fields change but whose ID stays the same counts as the same row and
        // is updated in place.
        return oldItem.getPageID() == newItem.getPageID();
    }
}
