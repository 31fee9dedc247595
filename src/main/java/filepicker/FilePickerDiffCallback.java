/*
 * Diff rules for the file picker list. Two entries are the same item when their ids are equal, and
 * have the same contents when their data maps are equal, so a change to name or label alone does
 * not count as a content change.
 */
package filepicker;

import androidx.recyclerview.widget.DiffUtil;

import document.Document2;

import kotlin.jvm.internal.Intrinsics;

public final class FilePickerDiffCallback extends DiffUtil.ItemCallback {

    public static final FilePickerDiffCallback INSTANCE = new FilePickerDiffCallback();

    @Override
    public final boolean areContentsTheSame(Object oldObject, Object newObject) {
        Document2 oldItem = (Document2) oldObject;
        Document2 newItem = (Document2) newObject;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");

        return Intrinsics.areEqual(oldItem.data, newItem.data);
    }

    @Override
    public final boolean areItemsTheSame(Object oldObject, Object newObject) {
        Document2 oldItem = (Document2) oldObject;
        Document2 newItem = (Document2) newObject;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");

        // Intrinsics.areEqual treats two null ids as equal.
        return Intrinsics.areEqual(oldItem.id, newItem.id);
    }
}
