/*
 * Inflates a currency row and keeps its views, so an adapter can bind a row without looking the
 * views up again. inflate is the entry point; the constructor only stores the views it is given.
 */
package moduleinstall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * Views of layout choose_currency_bottom_sheet_item (a row of ChooseCurrencyBottomSheetAdapter):
 * the currency's icon, code and description in their container.
 */
public final class ChooseCurrencyBottomSheetItemBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout container;
    public final StyleableImageView icon;
    public final StyleableTextView currencyCode;
    public final StyleableTextView description;

    public ChooseCurrencyBottomSheetItemBinding(ConstraintLayout root, ConstraintLayout container, StyleableImageView icon,
            StyleableTextView currencyCode, StyleableTextView description) {
        this.root = root;
        this.container = container;
        this.icon = icon;
        this.currencyCode = currencyCode;
        this.description = description;
    }

    public static ChooseCurrencyBottomSheetItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached and added by hand when asked, so the root is
        // always the row's ConstraintLayout, never the parent that inflate returns when it
        // attaches.
        View view = inflater.inflate(R.layout.choose_currency_bottom_sheet_item, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true.
            parent.addView(view);
        }
        // Each view is looked up by id inside the row; an id absent from the layout yields null
        // here without an error.
        return new ChooseCurrencyBottomSheetItemBinding((ConstraintLayout) view, view.findViewById(R.id.container),
                view.findViewById(R.id.icon), view.findViewById(R.id.currencyCode), view.findViewById(R.id.description));
    }
}
