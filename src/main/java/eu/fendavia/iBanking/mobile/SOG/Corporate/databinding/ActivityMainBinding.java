/*
 * Inflates activity_main and keeps its root, the navigation host container and the bottom
 * navigation view as fields, so callers reach them without looking them up.
 */
package eu.fendavia.iBanking.mobile.SOG.Corporate.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.bottomNavigation.BottomNavigationView;

/**
 * Holds the views of activity_main: the navigation host and the bottom menu under it.
 */
public final class ActivityMainBinding {
    public final ConstraintLayout root;

    public final FragmentContainerView mainNavHostFragment;

    public final BottomNavigationView mainBottomNavView;

    public ActivityMainBinding(ConstraintLayout root, FragmentContainerView mainNavHostFragment,
            BottomNavigationView mainBottomNavView) {
        this.root = root;
        this.mainNavHostFragment = mainNavHostFragment;
        this.mainBottomNavView = mainBottomNavView;
    }

    /**
     * Creates the binding from a fresh inflation.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not applied until the caller
        // attaches the view.
        View view = inflater.inflate(R.layout.activity_main, null, false);
        // The cast requires activity_main's root to be a ConstraintLayout. An id missing from the
        // layout leaves its field null.
        return new ActivityMainBinding((ConstraintLayout) view,
                view.findViewById(R.id.main_nav_host_fragment),
                view.findViewById(R.id.main_bottom_nav_view));
    }
}
