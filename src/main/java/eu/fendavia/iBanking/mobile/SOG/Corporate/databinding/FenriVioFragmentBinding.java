/*
 * Inflates the layout holding the bottom navigation bar and keeps its root and that bar, which
 * inflate looks up once by id.
 */
package eu.fendavia.iBanking.mobile.SOG.Corporate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

/**
 * Holds the views of fenri_vio_fragment: the mailbox's bottom bar (its navigation host is found
 * through the activity).
 */
public final class FenriVioFragmentBinding {
    public final ConstraintLayout root;

    public final BottomNavigationView fenriVioBottomNavView;

    /**
     * Stores the two views as passed, with no null check.
     */
    public FenriVioFragmentBinding(ConstraintLayout root, BottomNavigationView fenriVioBottomNavView) {
        this.root = root;
        this.fenriVioBottomNavView = fenriVioBottomNavView;
    }

    public static FenriVioFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fenri_vio_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // If fenri_vio_bottom_nav_view is absent from the layout, the bar field is null. A top
        // view that is not a ConstraintLayout throws ClassCastException.
        return new FenriVioFragmentBinding((ConstraintLayout) view, view.findViewById(R.id.fenri_vio_bottom_nav_view));
    }
}
