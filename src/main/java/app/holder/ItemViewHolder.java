package app.holder;

import androidx.recyclerview.widget.RecyclerView;

import layout.RootBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final RootBinding binding;

    /**
     * The root view goes to the superclass; the binding is kept so the adapter can set views at
     * bind time.
     */
    public ItemViewHolder(RootBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
