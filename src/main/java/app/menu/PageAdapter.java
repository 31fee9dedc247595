/*
 * RecyclerView adapter that shows a list of pages as card items and reports taps to a callback
 * with the tapped view and page. getItemViewType returns 2 for every position, so
 * onCreateViewHolder always builds grid cards and onBindViewHolder can cast each holder to
 * GridItemViewHolder. Binding fills in the page title and icon and chooses an alternate icon
 * background for the "logout" URL. Each grid holder stores its current page in a field that its
 * click listener reads when tapped. The class is also a Koin component, so it can reach the
 * dependency container.
 */
package app.menu;

import androidx.viewbinding.ViewBindings;
import app.barcode.ViewInflater;
import app.binding.CardBinding;
import app.binding.CardButtonBinding;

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

import java.util.List;

import kotlin.Unit;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import org.koin.core.Koin;

import org.koin.core.component.KoinComponent;

public final class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements KoinComponent {
    /**
     * Held as given, not copied, and both the item count and the binding positions index into it.
     */
    public final List< Page> pages;
    public final Function2< View, Page, Unit> listener;

    public PageAdapter( List< Page> pages, Function2< ? super View, ? super Page, Unit> listener) {
        super();
        this.pages = pages;
        // Narrows the wildcard callback type to the concrete one. Because of erasure this cast
        // performs no runtime check.
        this.listener = (Function2<View, Page, Unit>)listener;
    }

    @Override
    public final int getItemCount() {
        return this.pages.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder( final ViewGroup parent, final int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Type 1 builds a menu row. Every other type, including the 2 that getItemViewType always
        // returns, falls through to the grid card below.
        if (viewType == 1) {
            final View view = ViewInflater.inflate(parent, R.layout.more_menu_item, parent, false);
            // missingId always holds the id being looked up next, so when a lookup returns null
            // the exception names the view that was missing.
            int missingId = R.id.arrow;
            if ((StyleableImageView) ViewBindings.findChildViewById(view, R.id.arrow) != null) {
                missingId = com.karumi.dexter.R.id.icon;
                final StyleableImageButton icon = (StyleableImageButton) ViewBindings.findChildViewById(view, com.karumi.dexter.R.id.icon);
                if (icon != null) {
                    missingId = com.karumi.dexter.R.id.text;
                    final StyleableTextView text = (StyleableTextView) ViewBindings.findChildViewById(view, com.karumi.dexter.R.id.text);
                    if (text != null) {
                        final StyleableCardView card = (StyleableCardView) view;
                        final CardBinding binding = new CardBinding(card, icon, text, 0);
                        return new MenuItemViewHolder(binding);
                    }
                }
            }
            // Uses the resource name of the missing id so the layout error can be traced.
            final String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
            throw new NullPointerException(message);
        }
        final View view = ViewInflater.inflate(parent, R.layout.more_menu_grid_item, parent, false);
        // Same lookup pattern as the menu row: the icon is looked up first, then the title, and a
        // missing view produces the exception below.
        int missingId = R.id.page_icon;
        final StyleableImageButton pageIcon = (StyleableImageButton) ViewBindings.findChildViewById(view, R.id.page_icon);
        if (pageIcon != null) {
            missingId = com.karumi.dexter.R.id.title;
            final StyleableTextView title = (StyleableTextView) ViewBindings.findChildViewById(view, com.karumi.dexter.R.id.title);
            if (title != null) {
                final StyleableCardView card = (StyleableCardView) view;
                final CardButtonBinding binding = new CardButtonBinding(card, pageIcon, title, 0);
                return new GridItemViewHolder(binding);
            }
        }
        final String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final int getItemViewType( final int position) {
        // Every row reports type 2, so only GridItemViewHolder instances are created.
        return 2;
    }

    @Override
    public final void onBindViewHolder( final RecyclerView.ViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The cast holds only because getItemViewType never reports type 1.
        final GridItemViewHolder gridHolder = (GridItemViewHolder) holder;
        final Page item = this.pages.get(position);
        Intrinsics.checkNotNullParameter(item, "item");
        // Stores the page so the click listener reports the page currently shown, not the one
        // bound when the holder was created.
        gridHolder.page = item;
        final TextView viewItemTitle = gridHolder.binding.labelText;
        final Title title = item.getTitle();
        // A page without a title gets null text, so the label shows nothing.
        viewItemTitle.setText((title != null) ? title.getText() : null);
        final String iconCssClass = item.getIconCssClass();
        // The image is loaded only when a CSS class is present, and cleared otherwise.
        if (iconCssClass != null) {
            gridHolder.binding.actionButton.loadImage(iconCssClass);
        } else {
            gridHolder.binding.actionButton.setImageDrawable(null);
        }
        final View ivPageIcon = gridHolder.binding.actionButton;
        // areEqual accepts a null URL, so pages without a URL get the default background.
        final boolean a = Intrinsics.areEqual(item.getUrl(), "logout");
        final Context context = gridHolder.binding.getCard().getContext();
        int n;
        if (a) {
            n = R.drawable.options_bottom_sheet_icon_bg_alt;
        }
        else {
            n = R.drawable.options_bottom_sheet_icon_bg;
        }

        // The background is chosen on every bind, because a holder reused from a logout row would
        // otherwise keep the alternate drawable.
        ivPageIcon.setBackground(ContextCompat.getDrawable(
                context, n
                )
                );
    }

    @Override
    public final Koin getKoin() {
        // Uses Koin's default container lookup for components.
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    /**
     * Row holder for view type 1, which this adapter never requests.
     */
    public final class MenuItemViewHolder extends RecyclerView.ViewHolder {
        public static final int STABILITY = 0;

        public MenuItemViewHolder( final CardBinding cardBinding) {
            super(cardBinding.card);
            // No page is bound to this row type, so a tap has nothing to open.
            this.itemView.setOnClickListener(v -> { });
        }
    }

    public final class GridItemViewHolder extends RecyclerView.ViewHolder {
        public static final int STABILITY = 0;
        /**
         * Null until the first bind and replaced on every rebind.
         */
        public Page page;
        public final CardButtonBinding binding;

        public GridItemViewHolder( final CardButtonBinding binding) {
            super(binding.getCard());
            this.binding = binding;
            // The lambda reads page at tap time, so when a recycled holder is rebound to another
            // position its taps report the new page.
            this.itemView.setOnClickListener(v -> PageAdapter.this.listener.invoke(this.itemView, this.page));
        }
    }
}
