/*
 * Shows a list of option items in a RecyclerView, each as a title and an icon, and passes taps to
 * a caller-supplied listener. The adapter hands its listener to every holder it creates. Binding
 * only swaps which item a holder points to, so a tap reports the item from the holder's last bind.
 * The adapter is also a Koin component.
 */
package app.options;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;


import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import java.util.List;

import kotlin.Unit;

import org.koin.core.Koin;

import app.binding.AccountSystemParams;

import org.koin.core.component.KoinComponent;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class OptionsAdapter extends RecyclerView.Adapter implements KoinComponent {
    public final Function2<View, OptionItem, Unit> clickListener;
    /**
     * Held as given, not copied; changes the caller makes to this list need a notify call before
     * RecyclerView shows them.
     */
    public final List<OptionItem> options;

    public static final class OptionViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;
        public final AccountSystemParams binding;
        public final Function2<View, OptionItem, Unit> clickListener;
        /**
         * Set on each bind and read by the tap handler; null until the first bind.
         */
        public OptionItem option;

        public OptionViewHolder(AccountSystemParams binding, Function2<? super View, ? super OptionItem, Unit> itemClickListener) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
            this.binding = binding;
            this.clickListener = (Function2<View, OptionItem, Unit>) itemClickListener;
            // The click listener is attached once, when the holder is created. Rebinding only
            // replaces option, so the same listener serves every item the holder shows.
            // An unbound item ends in an exception before the listener is called.
            this.itemView.setOnClickListener(v -> {
                if (option == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                }
                this.clickListener.invoke(this.itemView, option);
            });
        }
    }

    public OptionsAdapter(List<OptionItem> data, Function2<? super View, ? super OptionItem, Unit> listener) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.options = data;
        this.clickListener = (Function2<View, OptionItem, Unit>) listener;
    }

    /**
     * One row per option; an empty list shows no rows.
     */
    public final int getItemCount() {
        return this.options.size();
    }

    /**
     * Returns the default Koin context through the interface's default implementation.
     */
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    /**
     * Every row uses the same layout, so the view type is ignored; the item is attached later in
     * onBindViewHolder.
     */
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        return new OptionViewHolder(AccountSystemParams.inflate(from, parent), this.clickListener);
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OptionViewHolder optionViewHolder = (OptionViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(optionViewHolder, "holder");
        // position comes from RecyclerView and must lie within the list, which holds while the
        // list stays in step with getItemCount.
        OptionItem optionItem = this.options.get(position);
        Intrinsics.checkNotNullParameter(optionItem, "item");
        optionViewHolder.option = optionItem;
        ((StyleableTextView) optionViewHolder.binding.titleView).setText(optionItem.getName());
        ((StyleableImageButton) optionViewHolder.binding.iconButton).loadImage(optionItem.getIcon());
    }
}
