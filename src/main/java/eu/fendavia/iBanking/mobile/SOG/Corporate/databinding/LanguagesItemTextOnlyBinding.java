/*
 * Wraps an inflated languages_item_text_only layout, keeping the root and its title_view text
 * view; label is a field mirrored into that view.
 */
package eu.fendavia.iBanking.mobile.SOG.Corporate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * Holds the views of languages_item_text_only: the language's name, set through label.
 */
public final class LanguagesItemTextOnlyBinding {
    public final View root;
    public final StyleableTextView titleView;
    /**
     * Starts null and changes only through setLabel. getLabel returns this stored copy, not
     * whatever the view currently shows.
     */
    private String label;

    private LanguagesItemTextOnlyBinding(View view) {
        root = view;
        // Looked up once, without a null check; setLabel writes through this reference.
        titleView = view.findViewById(R.id.title_view);
    }

    public final View getRoot() {
        return root;
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String label) {
        this.label = label;
        titleView.setText(label);
    }

    public static LanguagesItemTextOnlyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.languages_item_text_only, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new LanguagesItemTextOnlyBinding(root);
    }
}
