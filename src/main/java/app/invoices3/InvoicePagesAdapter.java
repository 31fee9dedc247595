/*
 * RecyclerView adapter that shows each Page of a list as a card with its title text and an icon,
 * and reports taps on a card to the onItemClick callback. onBindViewHolder stores the bound page
 * in its holder, and the click listener set once in the holder's constructor reads that field at
 * tap time, so a recycled card reports the page it currently shows. The adapter is also a Koin
 * component through the default getKoin.
 */
package app.invoices3;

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

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import org.koin.core.Koin;

import org.koin.core.component.KoinComponent;

import stacktrace.ListItemBinding;

public final class InvoicePagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements KoinComponent {
    /**
     * Kept as passed, not copied; getItemCount follows its size, so changes to it need the
     * matching adapter notify call.
     */
    public final List<Page> pages;
    public final Function2<View, Page, Unit> onItemClick;

    public InvoicePagesAdapter(List<Page> pages, Function2<? super View, ? super Page, Unit> onItemClick) {
        this.pages = pages;
        // The unchecked cast only drops the wildcards; the callback is invoked with the card view
        // and a Page.
        this.onItemClick = (Function2<View, Page, Unit>) onItemClick;
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ListItemBinding inflateHelpMenuItem = ListItemBinding.inflateHelpMenuItem(layoutInflater, parent);
        return new PageViewHolder(inflateHelpMenuItem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        PageViewHolder pageViewHolder = (PageViewHolder) holder;
        Page page = pages.get(position);
        Intrinsics.checkNotNullParameter(page, "item");
        pageViewHolder.page = page;
        StyleableTextView styleableTextView = (StyleableTextView) pageViewHolder.binding.thirdChild;
        Title title = page.getTitle();
        // A page without a title clears the text.
        styleableTextView.setText(title != null ? title.getText() : null);
        String iconCssClass = page.getIconCssClass();
        // Without an icon class the drawable is cleared, so a recycled card does not keep the
        // previous page's icon.
        if (iconCssClass != null) {
            ((StyleableImageButton) pageViewHolder.binding.secondChild).loadImage(iconCssClass);
        } else {
            ((StyleableImageButton) pageViewHolder.binding.secondChild).setImageDrawable(null);
        }
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }


    public final class PageViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_INT = 0;
        public final ListItemBinding binding;
        /**
         * Null until the first bind, so a tap before binding passes null to the callback.
         */
        public Page page;

        public PageViewHolder(ListItemBinding listItemBinding) {
            super((StyleableCardView) listItemBinding.root);
            this.binding = listItemBinding;
            this.itemView.setOnClickListener(v -> InvoicePagesAdapter.this.onItemClick.invoke(this.itemView, this.page));
        }
    }
}
