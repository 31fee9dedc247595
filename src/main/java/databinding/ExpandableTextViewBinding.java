/*
 * Wraps the root of an expandable text layout and finds its text views and icon by id once, in the
 * constructor. inflate creates the layout and delegates to bind, which only casts the given view
 * and builds the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/** Holds the views of expandable_text_view: the collapsed text, the text shown when open and the expand icon, in one container. */
public final class ExpandableTextViewBinding {
    public final StyleableConstraintLayout root;
    public final StyleableConstraintLayout container;
    public final StyleableTextView collapsedText;
    public final StyleableTextView expandedText;
    public final StyleableImageView icon;

    private ExpandableTextViewBinding(StyleableConstraintLayout root) {
        this.root = root;
        // container is the root itself, not a child, so both fields refer to the same object.
        this.container = root;
        // These lookups are unchecked: a field is null when the view has no child with that id.
        this.collapsedText = root.findViewById(R.id.collapsed_text);
        this.expandedText = root.findViewById(R.id.expanded_text);
        this.icon = root.findViewById(R.id.icon);
    }

    public StyleableConstraintLayout getRoot() {
        return root;
    }

    public static ExpandableTextViewBinding bind(View view) {
        // Throws ClassCastException when view is not a StyleableConstraintLayout.
        return new ExpandableTextViewBinding((StyleableConstraintLayout) view);
    }

    public static ExpandableTextViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.expandable_text_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
