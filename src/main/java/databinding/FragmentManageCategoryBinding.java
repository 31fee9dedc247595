/*
 * Checks four child views in the category management layout and wraps them with the root. inflate
 * creates the layout and defers to bind, which also accepts an inflated view. bind looks each id
 * up once, fails on the first missing one, and casts the found views to the constructor's
 * parameter types.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

/**
 * The views of layout fragment_manage_category_fragment that ManageCategoryFragment uses.
 */
public final class FragmentManageCategoryBinding {
    public final ConstraintLayout root;
    public final StyleableImageButton back;
    public final StyleableMaterialButton btnApply;
    public final RecyclerView recyclerViewCategories;
    public final LinearLayout subcategoriesContainer;

    /**
     * Arguments are stored unchecked; only bind guarantees they are non-null.
     */
    public FragmentManageCategoryBinding(ConstraintLayout root, StyleableImageButton back, StyleableMaterialButton btnApply, RecyclerView recyclerViewCategories, LinearLayout subcategoriesContainer) {
        this.root = root;
        this.back = back;
        this.btnApply = btnApply;
        this.recyclerViewCategories = recyclerViewCategories;
        this.subcategoriesContainer = subcategoriesContainer;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentManageCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater only reads parent's layout params here; the addView below is the sole
        // attach. A null parent works only with attachToParent false.
        View root = inflater.inflate(R.layout.fragment_manage_category_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The binding of an inflated layout; a missing view fails with its resource name. */
    public static FragmentManageCategoryBinding bind(View root) {
        // The order maps onto the constructor: back, apply button, category list, subcategory
        // container.
        int[] ids = {R.id.back, R.id.btn_apply, R.id.recycler_view_categories, R.id.subcategories_container};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Each view is looked up once and kept for the constructor call.
            views[i] = root.findViewById(ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        // Throws ClassCastException if the root or a found view is not of the expected class.
        return new FragmentManageCategoryBinding((ConstraintLayout) root, (StyleableImageButton) views[0], (StyleableMaterialButton) views[1], (RecyclerView) views[2], (LinearLayout) views[3]);
    }
}
