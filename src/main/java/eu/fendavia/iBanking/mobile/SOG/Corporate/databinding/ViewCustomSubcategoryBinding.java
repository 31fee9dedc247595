/*
 * Keeps the subcategory view's LinearLayout root, its label and a LinearLayoutCompat container.
 * bind() builds the binding from an already inflated view; there is no inflate here.
 */
package eu.fendavia.iBanking.mobile.SOG.Corporate.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

/**
 * The views of layout view_custom_subcategory that CustomSubcategoriesView uses.
 */
public final class ViewCustomSubcategoryBinding {
    public final LinearLayout root;
    public final StyleableTextView labelView;
    public final LinearLayoutCompat container;

    public ViewCustomSubcategoryBinding(LinearLayout root, StyleableTextView labelView, LinearLayoutCompat container) {
        this.root = root;
        this.labelView = labelView;
        this.container = container;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /** The binding of an inflated layout; a missing view fails with its resource name. */
    public static ViewCustomSubcategoryBinding bind(View root) {
        // The positions in ids match the casts below: views[0] is the label and views[1] the
        // container. Adding a view therefore means extending both in the same order.
        int[] ids = {R.id.label, R.id.container};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = root.findViewById(ids[i]);
            if (views[i] == null) {
                // The loop stops at the first missing id, so only that one is named. For example,
                // if label is absent, the container is never looked up.
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        // The casts throw ClassCastException if the view under label is not a StyleableTextView,
        // or the one under container is not a LinearLayoutCompat.
        return new ViewCustomSubcategoryBinding((LinearLayout) root, (StyleableTextView) views[0], (LinearLayoutCompat) views[1]);
    }
}
