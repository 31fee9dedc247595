/*
 * Binds the layout holding the add_rule button and a list. inflate creates the tree, optionally
 * attaches it, and delegates to bind. bind requires five ids and builds the binding from them in
 * order.
 */
package eu.fendavia.iBanking.mobile.SOG.Corporate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.error.ErrorView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

/**
 * The views of layout fragment_calra_lix that CalraLixFragment uses.
 */
public final class FragmentCalraLixBinding {
    public final ConstraintLayout root;
    public final StyleableMaterialButton addRule;
    public final StyleableImageButton back;
    public final ErrorView errorView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    /**
     * Stores each view unchanged; unlike bind, it performs no lookup or null check.
     */
    public FragmentCalraLixBinding(ConstraintLayout root, StyleableMaterialButton addRule, StyleableImageButton back, ErrorView errorView, ProgressBar progressBar, RecyclerView recyclerView) {
        this.root = root;
        this.addRule = addRule;
        this.back = back;
        this.errorView = errorView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentCalraLixBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Unattached inflation, so the returned view is the layout's top view, which bind casts to
        // ConstraintLayout.
        View root = inflater.inflate(R.layout.fragment_calra_lix, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The binding of an inflated layout; a missing view fails with its resource name. */
    public static FragmentCalraLixBinding bind(View root) {
        // add_rule comes first at index 0 and back at index 1, matching the constructor's
        // parameter order rather than the order used by the budget bindings.
        int[] ids = {R.id.add_rule, R.id.back, R.id.error_view, R.id.progress_bar, R.id.recycler_view};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = root.findViewById(ids[i]);
            if (views[i] == null) {
                // Throws on the first absent id with its resource name, so a binding built by bind
                // holds no null view.
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        // A found view of the wrong class, or a root that is not a ConstraintLayout, throws
        // ClassCastException at its cast.
        return new FragmentCalraLixBinding((ConstraintLayout) root, (StyleableMaterialButton) views[0], (StyleableImageButton) views[1], (ErrorView) views[2], (ProgressBar) views[3], (RecyclerView) views[4]);
    }
}
