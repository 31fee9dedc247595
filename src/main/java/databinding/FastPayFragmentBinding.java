/*
 * Verifies that a fast pay layout holds six required views and wraps them with its root. bind
 * walks the id list twice, first only checking that each id resolves, then looking each up again
 * for the constructor. The constructor itself stores its arguments without checks.
 */
package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.error.LoadingErrorView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * The views of layout fast_pay_fragment (the dashboard's favourite payment templates).
 */
public final class FastPayFragmentBinding {
    public final ConstraintLayout root;
    public final StyleableImageButton contextMenuButton;
    public final RecyclerView recyclerView;
    /**
     * A ConstraintLayout Group, which shows or hides the views it references together and draws
     * nothing itself.
     */
    public final Group noContentGroup;
    public final LoadingErrorView loadingErrorView;
    public final StyleableTextView actionButtonText;
    public final StyleableImageButton actionButton;

    public FastPayFragmentBinding(ConstraintLayout root, StyleableImageButton contextMenuButton, RecyclerView recyclerView,
            Group noContentGroup, LoadingErrorView loadingErrorView, StyleableTextView actionButtonText,
            StyleableImageButton actionButton) {
        this.root = root;
        this.contextMenuButton = contextMenuButton;
        this.recyclerView = recyclerView;
        this.noContentGroup = noContentGroup;
        this.loadingErrorView = loadingErrorView;
        this.actionButtonText = actionButtonText;
        this.actionButton = actionButton;
    }

    public static FastPayFragmentBinding bind(View view) {
        // ids[k] supplies the constructor's (k+1)-th view argument, so the two orders must change
        // together.
        int[] ids = {R.id.fast_pay_context_menu_button, R.id.fast_pay_recycler_view, R.id.fast_pay_no_content_group,
                R.id.fast_pay_loading_error_view, R.id.fast_pay_action_button_text, R.id.fast_pay_action_button};
        for (int id : ids) {
            // Fails on the first absent id in array order and names it through getResourceName.
            if (view.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
            }
        }
        // Each generic findViewById result is cast to its parameter type, so a view of the wrong
        // class throws ClassCastException here.
        return new FastPayFragmentBinding((ConstraintLayout) view, view.findViewById(ids[0]), view.findViewById(ids[1]),
                view.findViewById(ids[2]), view.findViewById(ids[3]), view.findViewById(ids[4]), view.findViewById(ids[5]));
    }
}
