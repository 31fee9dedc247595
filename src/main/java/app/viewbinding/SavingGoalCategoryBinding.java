/*
 * Inflates layout locations_search_dialog and keeps its root and three child views in final
 * fields, each found by id once, so callers reach them without further lookups. Only inflate
 * builds a binding from a layout; the constructor takes views the caller already has.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

/**
 * Views of layout locations_search_dialog (LocationSearchDialog): the search field and the list of
 * matching locations.
 */
public final class SavingGoalCategoryBinding {
    public final ConstraintLayout root;
    public final TextInputLayout searchLayout;
    public final TextInputEditText etSearch;
    public final RecyclerView locationsRecyclerView;

    public SavingGoalCategoryBinding(ConstraintLayout root, TextInputLayout searchLayout, TextInputEditText etSearch,
            RecyclerView locationsRecyclerView) {
        this.root = root;
        this.searchLayout = searchLayout;
        this.etSearch = etSearch;
        this.locationsRecyclerView = locationsRecyclerView;
    }

    public static SavingGoalCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets the parent supply layout params for the
        // root. The view is added to the parent only below, and only when asked.
        View view = inflater.inflate(R.layout.locations_search_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new SavingGoalCategoryBinding((ConstraintLayout) view, view.findViewById(R.id.searchLayout),
                view.findViewById(R.id.etSearch), view.findViewById(R.id.locationsRecyclerView));
    }
}
