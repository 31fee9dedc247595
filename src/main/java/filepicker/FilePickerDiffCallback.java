package filepicker;

import androidx.recyclerview.widget.DiffUtil;

import document.Document2;

import yw.e_2;

/**
 * Stateless, so one shared INSTANCE serves every adapter.
 */
public final class FilePickerDiffCallback extends DiffUtil.ItemCallback {

    public static final FilePickerDiffCallback INSTANCE = new FilePickerDiffCallback();

    @Override
    public final boolean a(Object oldObject, Object newObject) {
        Document2 oldItem = (Document2) oldObject;
        Document2 newItem = (Document2) newObject;
        e_2.d(oldItem, "oldItem");
        e_2.d(newItem, "newItem");

        // Compares only the data maps. A change to label or name alone does not count here as a
        // content change.
        return e_2.a(oldItem.data, newItem.data);
    }

    @Override
    public final boolean b(Object oldObject, Object newObject) {
        Document2 oldItem = (Document2) oldObject;
        Document2 newItem = (Document2) newObject;
        e_2.d(oldItem, "oldItem");
        e_2.d(newItem, "newItem");

        // Items are matched by id alone, so two documents with the same id are treated as one.
        return e_2.a(oldItem.id, newItem.id);
    }
}
