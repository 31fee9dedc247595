/*
 * Checks that twelve child views exist in the budget dialog layout and wraps them with the root.
 * inflate only creates the view and defers to bind, which also accepts an already inflated layout.
 * bind does lookup and null check in one pass, keeping results in an array that the constructor
 * call casts slot by slot. The public constructor stores its arguments with no checks of its own.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.error.ErrorView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

/**
 * The views of layout fragment_manage_budget_dialog that ManageBudgetDialog uses.
 */
public final class FragmentManageBudgetDialogBinding {
    public final ConstraintLayout root;
    public final StyleableTextView amount;
    /**
     * A Group shows or hides the views it references together and holds no children itself.
     */
    public final Group amountGroup;
    public final StyleableImageButton back;
    public final StyleableMaterialButton btnApply;
    public final StyleableTextView categoryName;
    public final ErrorView errorView;
    public final StyleableImageButton icon;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    /**
     * Typed as plain View, so the cast in bind accepts any view class for this slot.
     */
    public final View separator;
    public final LinearLayout subcategoriesContainer;
    public final StyleableTextView title;

    /**
     * Thirteen positional arguments, several sharing a type: amount, categoryName and title are
     * all StyleableTextView, and back and icon are both StyleableImageButton. A reordering
     * therefore compiles and binds the wrong view.
     */
    public FragmentManageBudgetDialogBinding(ConstraintLayout root, StyleableTextView amount, Group amountGroup, StyleableImageButton back, StyleableMaterialButton btnApply, StyleableTextView categoryName, ErrorView errorView, StyleableImageButton icon, ProgressBar progressBar, RecyclerView recyclerView, View separator, LinearLayout subcategoriesContainer, StyleableTextView title) {
        this.root = root;
        this.amount = amount;
        this.amountGroup = amountGroup;
        this.back = back;
        this.btnApply = btnApply;
        this.categoryName = categoryName;
        this.errorView = errorView;
        this.icon = icon;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.separator = separator;
        this.subcategoriesContainer = subcategoriesContainer;
        this.title = title;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentManageBudgetDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the addView below, so the inflater only borrows parent's layout
        // params. parent may be null only when attachToParent is false.
        View root = inflater.inflate(R.layout.fragment_manage_budget_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The binding of an inflated layout; a missing view fails with its resource name. */
    public static FragmentManageBudgetDialogBinding bind(View root) {
        // ids[k] feeds views[k] and from there the constructor's (k+1)-th view parameter. For
        // example, ids[5], error_view, becomes errorView.
        int[] ids = {R.id.amount, R.id.amount_group, R.id.back, R.id.btn_apply, R.id.category_name, R.id.error_view, R.id.icon, R.id.progress_bar, R.id.recycler_view, R.id.separator, R.id.subcategories_container, R.id.title};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = root.findViewById(ids[i]);
            if (views[i] == null) {
                // Stops at the first absent id in array order and names it.
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        // A view of the wrong class in any slot, or a root that is not a ConstraintLayout, throws
        // ClassCastException.
        return new FragmentManageBudgetDialogBinding((ConstraintLayout) root, (StyleableTextView) views[0], (Group) views[1], (StyleableImageButton) views[2], (StyleableMaterialButton) views[3], (StyleableTextView) views[4], (ErrorView) views[5], (StyleableImageButton) views[6], (ProgressBar) views[7], (RecyclerView) views[8], (View) views[9], (LinearLayout) views[10], (StyleableTextView) views[11]);
    }
}
