/*
 * Wraps an inflated fragment_saving_goals list screen: back and add buttons, an error view, a
 * progress bar, a RecyclerView, and an empty state of a Group with an image, a title, a
 * description and a button. inflate builds the view tree and hands the root to bind. bind looks up
 * every child by id, throws on the first one missing, and passes the found views to the public
 * constructor in the same order.
 */
package eu.fendavia.iBanking.mobile.SOG.Corporate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.error.ErrorView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

/**
 * The views of layout fragment_saving_goals that SolteTecListFragment uses.
 */
public final class FragmentSavingGoalsBinding {
    public final ConstraintLayout root;
    public final StyleableImageButton back;
    public final StyleableMaterialButton addButton;
    public final ErrorView errorView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    /**
     * A ConstraintLayout Group is a helper that applies its visibility to the views it references,
     * rather than a container that holds them.
     */
    public final Group emptyStateGroup;
    public final StyleableImageView emptyStateImage;
    public final StyleableTextView emptyStateTitle;
    public final StyleableTextView emptyStateDescription;
    public final StyleableMaterialButton emptyStateButton;

    public FragmentSavingGoalsBinding(ConstraintLayout root, StyleableImageButton back, StyleableMaterialButton addButton, ErrorView errorView, ProgressBar progressBar, RecyclerView recyclerView, Group emptyStateGroup, StyleableImageView emptyStateImage, StyleableTextView emptyStateTitle, StyleableTextView emptyStateDescription, StyleableMaterialButton emptyStateButton) {
        this.root = root;
        this.back = back;
        this.addButton = addButton;
        this.errorView = errorView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.emptyStateGroup = emptyStateGroup;
        this.emptyStateImage = emptyStateImage;
        this.emptyStateTitle = emptyStateTitle;
        this.emptyStateDescription = emptyStateDescription;
        this.emptyStateButton = emptyStateButton;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentSavingGoalsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached, so a non-null parent only supplies layout params. With
        // attachToParent true the root is then added explicitly, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_saving_goals, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The binding of an inflated layout; a missing view fails with its resource name. */
    public static FragmentSavingGoalsBinding bind(View root) {
        // The array order must match the constructor's parameter order, since views[i] is cast by
        // index: views[0] becomes back and views[9] becomes emptyStateButton. Reordering one
        // without the other would cast a view to the wrong type or put it in the wrong field.
        int[] ids = {R.id.back, R.id.add_button, R.id.error_view, R.id.progress_bar, R.id.recycler_view, R.id.empty_state_group,
                R.id.empty_state_image, R.id.empty_state_title, R.id.empty_state_description, R.id.empty_state_button};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = root.findViewById(ids[i]);
            // Lookups run in array order and stop at the first null, so only one missing view is
            // reported. If both error_view and empty_state_title are absent, the message names
            // error_view.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        // The root must be a ConstraintLayout and each found view must be of its listed type, or
        // the cast throws ClassCastException.
        return new FragmentSavingGoalsBinding((ConstraintLayout) root, (StyleableImageButton) views[0], (StyleableMaterialButton) views[1], (ErrorView) views[2],
                (ProgressBar) views[3], (RecyclerView) views[4], (Group) views[5], (StyleableImageView) views[6], (StyleableTextView) views[7],
                (StyleableTextView) views[8], (StyleableMaterialButton) views[9]);
    }
}
