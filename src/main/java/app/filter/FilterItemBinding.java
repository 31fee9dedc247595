package app.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/** Holds the views of dropdown_item_layout: a drop-down row, text and optional second line (DropdownAdapter). */
public final class FilterItemBinding {
    public final ConstraintLayout rootLayout;
    public final StyleableTextView text;
    public final StyleableTextView subText;

    private FilterItemBinding(ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
        this.text = rootLayout.findViewById(R.id.text);
        this.subText = rootLayout.findViewById(R.id.sub_text);
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static FilterItemBinding bind(View view) {
        return new FilterItemBinding((ConstraintLayout) view);
    }

    /** A row for an adapter's parent: inflated with the parent's layout params, not attached to it. */
    public static FilterItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(R.layout.dropdown_item_layout, parent, false));
    }
}
