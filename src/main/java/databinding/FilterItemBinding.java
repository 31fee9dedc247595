package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/** Holds the views of transaction_type_item_layout: a filter drop-down row, title and optional subtitle (FilterItemAdapter). */
public final class FilterItemBinding {
    public final ConstraintLayout root;
    public final StyleableTextView title;
    public final StyleableTextView label;
    public final StyleableTextView subtitle;

    private FilterItemBinding(ConstraintLayout root) {
        this.root = root;
        this.title = root.findViewById(R.id.title);
        this.label = this.title;
        this.subtitle = root.findViewById(R.id.subtitle);
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static FilterItemBinding bind(View view) {
        return new FilterItemBinding((ConstraintLayout) view);
    }

    /** A row for an adapter's parent: inflated with the parent's layout params, not attached to it. */
    public static FilterItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(R.layout.transaction_type_item_layout, parent, false));
    }
}
