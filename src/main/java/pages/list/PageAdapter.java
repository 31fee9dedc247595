/*
 * Fills a RecyclerView with Page entries, inflating one card per row and binding its title text
 * and icon. A tap on a row calls onItemClick with the row's view and the Page bound to that
 * holder. The click listener is installed once per holder and reads the holder's page field at tap
 * time, so after recycling it reports the page shown at that moment. The list is used as given,
 * and the adapter sends no change notifications itself.
 */
package pages.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;


import com.seldedex.holos.data.model.response.layout.Page;
import com.seldedex.holos.data.model.response.layout.Title;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.cardView.StyleableCardView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import java.util.List;

import kotlin.Unit;

import stacktrace.ListItemBinding;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class PageAdapter extends RecyclerView.Adapter implements org.koin.core.component.KoinComponent {
    public final Function2<View, Page, Unit> onItemClick;
    /**
     * Read by position in onBindViewHolder, and its size drives getItemCount.
     */
    public final List<Page> pages;

    public final class PageViewHolder extends RecyclerView.ViewHolder {
        public static final int CLASS_INIT = 0;

        public final ListItemBinding binding;
        /**
         * Set on every bind, and null until the first bind.
         */
        public Page page;

        public PageViewHolder(ListItemBinding listItemBinding) {
            super((StyleableCardView) listItemBinding.root);
            this.binding = listItemBinding;
            // The lambda reads this.page when the tap happens, not when the listener is created.
            this.itemView.setOnClickListener(v -> PageAdapter.this.onItemClick.invoke(this.itemView, this.page));
        }
    }

    public PageAdapter(List<Page> pages, Function2<? super View, ? super Page, Unit> onItemClick) {
        this.pages = pages;
        // The cast narrows the wildcard types so that invoke can be called with a View and a Page.
        this.onItemClick = (Function2<View, Page, Unit>) onItemClick;
    }

    @Override
    public final int getItemCount() {
        return this.pages.size();
    }

    @Override
    public final org.koin.core.Koin getKoin() {
        return org.koin.core.component.KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PageViewHolder holder = (PageViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Page page = this.pages.get(position);
        Intrinsics.checkNotNullParameter(page, "item");
        holder.page = page;
        StyleableTextView titleView = (StyleableTextView) holder.binding.thirdChild;
        Title title = page.getTitle();
        // A page without a title gets null text, so a recycled row does not keep the previous
        // title.
        titleView.setText(title != null ? title.getText() : null);
        String iconCssClass = page.getIconCssClass();
        // Without an icon class the button's image is cleared, so a recycled holder does not show
        // the previous page's icon.
        if (iconCssClass != null) {
            ((StyleableImageButton) holder.binding.secondChild).loadImage(iconCssClass);
        } else {
            ((StyleableImageButton) holder.binding.secondChild).setImageDrawable(null);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // viewType is ignored because every row uses the same inflated layout. The parent is
        // passed so the layout gets its parameters.
        return new PageViewHolder(ListItemBinding.inflateHelpMenuItem(LayoutInflater.from(parent.getContext()), parent));
    }
}
