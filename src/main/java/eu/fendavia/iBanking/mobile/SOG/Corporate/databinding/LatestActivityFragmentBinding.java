/*
 * Wraps an existing latest_activity_fragment view tree with a ConstraintLayout root: a LnceView, a
 * RecyclerView and a view more button. bind finds the three children in a fixed order and builds
 * the binding only when all of them exist.
 */
package eu.fendavia.iBanking.mobile.SOG.Corporate.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;

/**
 * The views of layout latest_activity_fragment (the dashboard's latest activity).
 */
public final class LatestActivityFragmentBinding {
    public final ConstraintLayout root;
    public final LnceView latestActivityLoadingErrorView;
    public final RecyclerView latestActivityRecyclerView;
    public final StyleableMaterialButton latestActivityViewMoreButton;

    public LatestActivityFragmentBinding(ConstraintLayout root, LnceView latestActivityLoadingErrorView,
            RecyclerView latestActivityRecyclerView, StyleableMaterialButton latestActivityViewMoreButton) {
        this.root = root;
        this.latestActivityLoadingErrorView = latestActivityLoadingErrorView;
        this.latestActivityRecyclerView = latestActivityRecyclerView;
        this.latestActivityViewMoreButton = latestActivityViewMoreButton;
    }

    public static LatestActivityFragmentBinding bind(View view) {
        // id always holds the id being looked up, so when a lookup returns null the chain falls
        // through to the throw with that id. If the loading error view is found but the
        // RecyclerView is not, the button is never looked up and the message names
        // latest_activity_recyclerView.
        int id = R.id.latest_activity_loadingErrorView;
        LnceView loadingErrorView = view.findViewById(id);
        if (loadingErrorView != null) {
            id = R.id.latest_activity_recyclerView;
            RecyclerView recyclerView = view.findViewById(id);
            if (recyclerView != null) {
                id = R.id.latest_activity_view_more_button;
                StyleableMaterialButton viewMoreButton = view.findViewById(id);
                if (viewMoreButton != null) {
                    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
                    return new LatestActivityFragmentBinding((ConstraintLayout) view, loadingErrorView, recyclerView, viewMoreButton);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
