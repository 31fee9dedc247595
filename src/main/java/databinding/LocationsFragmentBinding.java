/*
 * Inflates the locations screen and holds its map container, search field and layout, two floating
 * buttons and progress bar. inflate creates the layout detached, attaches it only when asked, then
 * looks up each child by id into the constructor. Because nothing is checked, any id the layout
 * lacks leaves its field null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

/**
 * Views of layout locations_fragment (LocationsFragment).
 */
public final class LocationsFragmentBinding {
    public final ConstraintLayout root;
    /**
     * Typed as a FrameLayout, so the map content is placed into this container by the fragment
     * rather than declared as a map view here.
     */
    public final FrameLayout map;
    public final TextInputLayout searchLayout;
    public final TextInputEditText searchField;
    public final FloatingActionButton fabMyLocation;
    public final FloatingActionButton fabFilter;
    public final ProgressBar progressBar;

    /**
     * fabMyLocation and fabFilter share a type, so passing them in the wrong order compiles and
     * attaches each action to the other button.
     */
    public LocationsFragmentBinding(ConstraintLayout root, FrameLayout map, TextInputLayout searchLayout,
            TextInputEditText searchField, FloatingActionButton fabMyLocation, FloatingActionButton fabFilter,
            ProgressBar progressBar) {
        this.root = root;
        this.map = map;
        this.searchLayout = searchLayout;
        this.searchField = searchField;
        this.fabMyLocation = fabMyLocation;
        this.fabFilter = fabFilter;
        this.progressBar = progressBar;
    }

    /**
     * With attachToParent true, parent must be non-null, since addView is called on it directly.
     */
    public static LocationsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.locations_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The cast requires a ConstraintLayout root. findViewById matches the generic return to
        // each parameter type, so a view of the wrong class fails with a ClassCastException here.
        return new LocationsFragmentBinding((ConstraintLayout) view, view.findViewById(R.id.map),
                view.findViewById(R.id.searchLayout), view.findViewById(R.id.searchField),
                view.findViewById(R.id.fabMyLocation), view.findViewById(R.id.fabFilter),
                view.findViewById(R.id.progressBar));
    }
}
