/*
 * Shows a list of menu pages in a RecyclerView, each as a card with the page title and icon, and
 * reports a tap on a card to the click handler together with the page bound to it. Every position
 * reports view type 2, which onCreateViewHolder turns into the grid card layout and a
 * PageViewHolder. onBindViewHolder then fills that holder from the page at the same position.
 * Logout entries get a different icon background.
 */
package app.menu2;

import androidx.viewbinding.ViewBindings;
import app.barcode.ViewInflater;
import app.binding.CardBinding;
import app.binding.CardButtonBinding;
import androidx.core.content.ContextCompat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldedex.holos.data.model.response.layout.Page;
import com.seldedex.holos.data.model.response.layout.Title;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.cardView.StyleableCardView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements KoinComponent {
    /**
     * Called with the tapped card view and its page; the page is the one last bound to that
     * holder.
     */
    public final Function2<View, Page, Unit> clickHandler;
    public final List<Page> pages;

    public final class OtherMenuViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_TYPE = 0;

        public OtherMenuViewHolder(CardBinding cardBinding) {
            super(cardBinding.card);
            // No page is bound to this row type, so a tap has nothing to open.
            this.itemView.setOnClickListener(v -> { });
        }
    }

    public final class PageViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_TYPE = 0;
        public final CardButtonBinding binding;
        /**
         * Set on every bind so a recycled holder reports the page it currently shows; it is null
         * until the first bind.
         */
        public Page currentPage;

        public PageViewHolder(CardButtonBinding cardButtonBinding) {
            super(cardButtonBinding.getCard());
            this.binding = cardButtonBinding;
            this.itemView.setOnClickListener(v -> PageAdapter.this.clickHandler.invoke(this.itemView, this.currentPage));
        }
    }

    public PageAdapter(List<Page> pages, Function2<? super View, ? super Page, Unit> clickHandler) {
        this.pages = pages;
        this.clickHandler = (Function2<View, Page, Unit>) clickHandler;
    }

    @Override
    public final int getItemCount() {
        return this.pages.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return 2;
    }

    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The cast holds because every holder comes from the grid branch of onCreateViewHolder,
        // which builds a PageViewHolder.
        PageViewHolder pageViewHolder = (PageViewHolder) holder;
        Page page = this.pages.get(position);
        Intrinsics.checkNotNullParameter(page, "item");
        pageViewHolder.currentPage = page;
        TextView labelText = pageViewHolder.binding.labelText;
        Title title = page.getTitle();
        // A page without a title shows no label text.
        labelText.setText(title != null ? title.getText() : null);
        String iconCssClass = page.getIconCssClass();
        if (iconCssClass != null) {
            pageViewHolder.binding.actionButton.loadImage(iconCssClass);
        } else {
            // Clearing the image keeps a recycled button from showing the icon of a page bound
            // earlier.
            pageViewHolder.binding.actionButton.setImageDrawable(null);
        }
        View actionButton = pageViewHolder.binding.actionButton;
        // Only a page whose URL is exactly logout, compared null-safely, gets the alternate icon
        // background. Every other page, including one with a null URL, gets the default.
        boolean isLogout = Intrinsics.areEqual(page.getUrl(), "logout");
        Context context = pageViewHolder.binding.getCard().getContext();
        int backgroundRes = R.drawable.options_bottom_sheet_icon_bg;
        if (isLogout) {
            backgroundRes = R.drawable.options_bottom_sheet_icon_bg_alt;
        }
        actionButton.setBackground(ContextCompat.getDrawable(context, backgroundRes));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Any type other than 1, such as the 2 from getItemViewType, inflates the grid item; type
        // 1 inflates the list row.
        if (viewType != 1) {
            View gridView = ViewInflater.inflate(parent, R.layout.other_menu_grid_item, parent, false);
            // missingId tracks the child being looked up, so the exception names the first missing
            // view. For example, if page_icon is found but title is not, the message names title.
            int missingId = R.id.page_icon;
            StyleableImageButton pageIcon = (StyleableImageButton) ViewBindings.findChildViewById(gridView, R.id.page_icon);
            if (pageIcon != null) {
                missingId = com.karumi.dexter.R.id.title;
                StyleableTextView title = (StyleableTextView) ViewBindings.findChildViewById(gridView, com.karumi.dexter.R.id.title);
                if (title != null) {
                    return new PageViewHolder(new CardButtonBinding((StyleableCardView) gridView, pageIcon, title, 1));
                }
            }
            // Reached only when a required child view is absent from the inflated grid layout.
            throw new NullPointerException("Missing required view with ID: ".concat(gridView.getResources().getResourceName(missingId)));
        }
        View rowView = ViewInflater.inflate(parent, R.layout.other_menu_item, parent, false);
        // The row lookups run in the order arrow, icon, text, and missingId follows them in the
        // same way.
        int missingId = R.id.arrow;
        StyleableImageView arrow = (StyleableImageView) ViewBindings.findChildViewById(rowView, R.id.arrow);
        if (arrow != null) {
            missingId = com.karumi.dexter.R.id.icon;
            StyleableImageButton icon = (StyleableImageButton) ViewBindings.findChildViewById(rowView, com.karumi.dexter.R.id.icon);
            if (icon != null) {
                missingId = com.karumi.dexter.R.id.text;
                StyleableTextView text = (StyleableTextView) ViewBindings.findChildViewById(rowView, com.karumi.dexter.R.id.text);
                if (text != null) {
                    return new OtherMenuViewHolder(new CardBinding((StyleableCardView) rowView, icon, text, 1));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rowView.getResources().getResourceName(missingId)));
    }
}
