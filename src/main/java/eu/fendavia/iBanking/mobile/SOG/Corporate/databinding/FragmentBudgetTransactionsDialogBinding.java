/*
 * Binds the budget transactions dialog's layout, whose top view is a StyleableConstraintLayout.
 * inflate creates the tree and calls bind. bind finds six ids, throws on the first absent one, and
 * casts each view into its constructor slot.
 */
package eu.fendavia.iBanking.mobile.SOG.Corporate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.error.ErrorView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

/**
 * The views of layout fragment_budget_transactions_dialog that BudgetTransactionsDialog uses.
 */
public final class FragmentBudgetTransactionsDialogBinding {
    public final StyleableConstraintLayout root;
    public final StyleableImageButton backButton;
    public final StyleableTextView titleText;
    public final StyleableTextView subtitleText;
    public final ErrorView errorView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    /**
     * Public and unchecked: each argument is stored as given, null included.
     */
    public FragmentBudgetTransactionsDialogBinding(StyleableConstraintLayout root, StyleableImageButton backButton, StyleableTextView titleText, StyleableTextView subtitleText, ErrorView errorView, ProgressBar progressBar, RecyclerView recyclerView) {
        this.root = root;
        this.backButton = backButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.errorView = errorView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    public StyleableConstraintLayout getRoot() {
        return root;
    }

    public static FragmentBudgetTransactionsDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Unattached inflation keeps the returned view the layout's own root. With attachToParent
        // true, the view is added to parent afterwards, so parent must not be null.
        View root = inflater.inflate(R.layout.fragment_budget_transactions_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The binding of an inflated layout; a missing view fails with its resource name. */
    public static FragmentBudgetTransactionsDialogBinding bind(View root) {
        // Ids map by position: back to backButton, title to titleText, subtitle to subtitleText,
        // then error_view, progress_bar and recycler_view at indexes 3 to 5.
        int[] ids = {R.id.back, R.id.title, R.id.subtitle, R.id.error_view, R.id.progress_bar, R.id.recycler_view};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = root.findViewById(ids[i]);
            if (views[i] == null) {
                // If progress_bar is absent, the loop throws at index 4 and the message carries
                // its resource name, so the missing view is named.
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        // The root cast requires the layout's top view to be a StyleableConstraintLayout, not a
        // plain ConstraintLayout. Any found view of the wrong class also throws ClassCastException
        // here.
        return new FragmentBudgetTransactionsDialogBinding((StyleableConstraintLayout) root, (StyleableImageButton) views[0], (StyleableTextView) views[1],
                (StyleableTextView) views[2], (ErrorView) views[3], (ProgressBar) views[4], (RecyclerView) views[5]);
    }
}
