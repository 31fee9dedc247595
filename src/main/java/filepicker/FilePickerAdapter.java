/*
 * Lists Document2 entries as cards showing a label plus an add or remove button, chosen by whether
 * the document holds data. Add hands the bound document to onItemClick. The caller later passes
 * the picked content to updateItem, which writes it into that document in place and rebinds its
 * row. Remove sets the document's data to null and rebinds, which brings the add button back. List
 * diffs use FilePickerDiffCallback.
 */
package filepicker;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import document.Document2;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.cardView.StyleableCardView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import layoutbinding.SavingGoalCategoryBinding;

import kotlin.Unit;


import app.barcode.ViewInflater;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class FilePickerAdapter extends ListAdapter<Document2, RecyclerView.ViewHolder> {

    /**
     * Invoked with the holder's currently bound document when its add button is clicked.
     */
    public final Function1<Document2, Unit> onItemClick;

    public FilePickerAdapter(Function1<? super Document2, Unit> onItemClick) {
        super(FilePickerDiffCallback.INSTANCE);

        // The cast narrows the wildcard type for storage. The callback is only ever invoked with a
        // Document2.
        this.onItemClick = (Function1<Document2, Unit>) onItemClick;
    }

    /**
     * Scans the current list for the first document whose id equals id; if there is no match,
     * nothing happens. The match is changed in place rather than replaced through submitList, so
     * notifyItemChanged is what redraws it. For example, ids [a, b, c] with id b give position 1.
     */
    public final void updateItem(String id, String contentType, String content, String name) {
        int position;
        Intrinsics.checkNotNullParameter(id, "id");
        Iterator<Document2> it = getCurrentList().iterator();
        int index = 0;
        while (true) {
            if (!it.hasNext()) {
                // -1 means no document matched.
                position = -1;
                break;
            }
            if (Intrinsics.areEqual(it.next().id, id)) {
                position = index;
                break;
            }
            index++;
        }
        if (position != -1) {
            Document2 document = getCurrentList().get(position);
            document.name = name;
            document.contentType = contentType;
            // Data becomes a one-entry map under the key Content. Even a null content leaves one
            // entry, so the row binds with the remove button showing.
            document.data = Collections.singletonMap("Content", content);
            notifyItemChanged(position);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FilePickerViewHolder holder = (FilePickerViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Document2 document = getItem(position);
        // The holder keeps the bound document so that its click listeners act on whatever item is
        // currently bound.
        holder.item = document;
        Map data = document.data;
        // Null data and empty data both count as no file: add is shown and remove is hidden.
        if (data == null || data.isEmpty()) {
            ViewExtensionsKt.show((StyleableMaterialButton) holder.binding.addButton);
            ViewExtensionsKt.hide((StyleableMaterialButton) holder.binding.removeButton);
        } else {
            ViewExtensionsKt.hide((StyleableMaterialButton) holder.binding.addButton);
            ViewExtensionsKt.show((StyleableMaterialButton) holder.binding.removeButton);
        }
        ((StyleableTextView) holder.binding.nameView).setText(document.label);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The view is inflated without attaching it to parent, because RecyclerView attaches it
        // itself.
        View view = ViewInflater.inflate(parent, R.layout.form_file_picker_item, parent, false);
        // missingId follows each lookup in turn, so the exception names the first child view that
        // was not found.
        int missingId = com.karumi.dexter.R.id.add;
        StyleableMaterialButton addButton = (StyleableMaterialButton) ViewBindings.findChildViewById(view, com.karumi.dexter.R.id.add);
        if (addButton != null) {
            missingId = R.id.name;
            StyleableTextView nameView = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.name);
            if (nameView != null) {
                missingId = R.id.remove;
                StyleableMaterialButton removeButton = (StyleableMaterialButton) ViewBindings.findChildViewById(view, R.id.remove);
                if (removeButton != null) {
                    // This is only reached when the add button, name view and remove button all
                    // exist.
                    return new FilePickerViewHolder(new SavingGoalCategoryBinding((StyleableCardView) view, addButton, nameView, removeButton, 5));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public final class FilePickerViewHolder extends RecyclerView.ViewHolder {
        public static final int ITEM_TYPE = 0;
        public final SavingGoalCategoryBinding binding;
        /**
         * Reassigned on every bind, and null until the first one.
         */
        public Document2 item;

        /**
         * Listeners are set once per holder and read item only at click time, so they follow
         * rebinding. Remove sets the item's data to null and refreshes the row at the holder's
         * binding adapter position.
         */
        public FilePickerViewHolder(SavingGoalCategoryBinding savingGoalCategoryBinding) {
            super((StyleableCardView) savingGoalCategoryBinding.root);
            this.binding = savingGoalCategoryBinding;
            ((StyleableMaterialButton) savingGoalCategoryBinding.addButton).setOnClickListener(v -> onItemClick.invoke(item));
            ((StyleableMaterialButton) savingGoalCategoryBinding.removeButton).setOnClickListener(v -> { item.data = null; notifyItemChanged(getBindingAdapterPosition()); });
        }
    }
}
