/*
 * Generic RecyclerView holder that keeps any view binding and uses its root view as the item view.
 */
package app.holder;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ViewBinding binding;

    public ItemViewHolder(ViewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
