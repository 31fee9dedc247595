/*
 * Binds the icon and text of a row that is already inflated, keeping the given view itself as the
 * root.
 */
package viewbinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * The views of layout exchange_rate_show_more_less_item (the "show more / show less" row of an
 * exchange rate list).
 */
public final class ExchangeRateShowMoreLessItemBinding {
    public final ConstraintLayout root;
    public final StyleableImageView icon;
    public final StyleableTextView text;

    public ExchangeRateShowMoreLessItemBinding(ConstraintLayout root, StyleableImageView icon, StyleableTextView text) {
        this.root = root;
        this.icon = icon;
        this.text = text;
    }

    /**
     * Looks up the icon first, then the text. id is updated before each lookup, so the exception
     * names whichever view was missing.
     */
    public static ExchangeRateShowMoreLessItemBinding bind(View view) {
        int id = R.id.exchange_rate_show_more_less_icon;
        StyleableImageView icon = view.findViewById(id);
        if (icon != null) {
            id = R.id.exchange_rate_show_more_less_text;
            StyleableTextView text = view.findViewById(id);
            if (text != null) {
                // The cast requires the passed view to be the layout's ConstraintLayout root; any
                // other type throws ClassCastException.
                return new ExchangeRateShowMoreLessItemBinding((ConstraintLayout) view, icon, text);
            }
        }
        // Reached only when a lookup returned null.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
