/*
 * Binds the budget list screen. inflate creates the layout and hands it to bind, which resolves
 * six required views in a fixed order and throws if any is absent. Callers that already hold the
 * inflated tree can call bind directly. The public constructor skips all checks.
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
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

/**
 * The views of layout fragment_budget_list that BudgetListFragment and its period listeners use.
 */
public final class FragmentBudgetListBinding {
    public final ConstraintLayout root;
    public final StyleableImageButton backButton;
    public final OutlineRoundedDropDownSpinner yearDropdown;
    public final OutlineRoundedDropDownSpinner monthsDropdown;
    public final ErrorView errorView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    /**
     * Stores the views unchanged; it neither looks them up nor tests them for null.
     */
    public FragmentBudgetListBinding(ConstraintLayout root, StyleableImageButton backButton, OutlineRoundedDropDownSpinner yearDropdown, OutlineRoundedDropDownSpinner monthsDropdown, ErrorView errorView, ProgressBar progressBar, RecyclerView recyclerView) {
        this.root = root;
        this.backButton = backButton;
        this.yearDropdown = yearDropdown;
        this.monthsDropdown = monthsDropdown;
        this.errorView = errorView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentBudgetListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent for layout params but unattached, so the returned view is
        // the layout itself and bind can cast it to ConstraintLayout.
        View root = inflater.inflate(R.layout.fragment_budget_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The binding of an inflated layout; a missing view fails with its resource name. */
    public static FragmentBudgetListBinding bind(View root) {
        // R.id.back fills backButton. Each id's position is the index read below; for example,
        // index 4 is progress_bar and becomes the ProgressBar argument.
        int[] ids = {R.id.back, R.id.year_dropdown, R.id.months_dropdown, R.id.error_view, R.id.progress_bar, R.id.recycler_view};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = root.findViewById(ids[i]);
            if (views[i] == null) {
                // Fails on the first absent id, naming it through getResourceName, so a binding
                // from bind never holds a null view.
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        // A view found under the right id but of a different class throws ClassCastException here.
        return new FragmentBudgetListBinding((ConstraintLayout) root, (StyleableImageButton) views[0], (OutlineRoundedDropDownSpinner) views[1],
                (OutlineRoundedDropDownSpinner) views[2], (ErrorView) views[3], (ProgressBar) views[4], (RecyclerView) views[5]);
    }
}
