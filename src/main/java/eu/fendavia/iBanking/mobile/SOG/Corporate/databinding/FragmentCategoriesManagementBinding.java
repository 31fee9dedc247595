/*
 * Binds the category management layout, whose custom subcategories widget sits beside the list,
 * error and progress views. inflate creates the tree and defers to bind. bind requires five ids,
 * throws on the first absent one, and casts each found view into the constructor slot of the same
 * index.
 */
package eu.fendavia.iBanking.mobile.SOG.Corporate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.widgets.CustomSubcategoriesView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.error.ErrorView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

/**
 * The views of layout fragment_categories_management that ManageCategoriesFragment uses.
 */
public final class FragmentCategoriesManagementBinding {
    public final ConstraintLayout root;
    public final StyleableImageButton back;
    public final CustomSubcategoriesView customSubcategoriesView;
    public final ErrorView errorView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    /**
     * Public constructor without checks: views passed directly are stored as given.
     */
    public FragmentCategoriesManagementBinding(ConstraintLayout root, StyleableImageButton back, CustomSubcategoriesView customSubcategoriesView, ErrorView errorView, ProgressBar progressBar, RecyclerView recyclerView) {
        this.root = root;
        this.back = back;
        this.customSubcategoriesView = customSubcategoriesView;
        this.errorView = errorView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentCategoriesManagementBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent lends layout params only. Adding the view happens below, so the returned view
        // stays the layout itself.
        View root = inflater.inflate(R.layout.fragment_categories_management, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The binding of an inflated layout; a missing view fails with its resource name. */
    public static FragmentCategoriesManagementBinding bind(View root) {
        // Index 1 is custom_subcategories_view, read below as CustomSubcategoriesView. Moving an
        // id here without moving its cast would pair views with the wrong types.
        int[] ids = {R.id.back, R.id.custom_subcategories_view, R.id.error_view, R.id.progress_bar, R.id.recycler_view};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = root.findViewById(ids[i]);
            if (views[i] == null) {
                // Fails on the first absent id with its resource name rather than storing null.
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        // Throws ClassCastException if a found view, or the root, is of another class than its
        // slot.
        return new FragmentCategoriesManagementBinding((ConstraintLayout) root, (StyleableImageButton) views[0], (CustomSubcategoriesView) views[1], (ErrorView) views[2], (ProgressBar) views[3], (RecyclerView) views[4]);
    }
}
