package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

/**
 * The views of layout locations_atm_branch_bottom_sheet that LocationAtmBranchBottomSheet uses: the
 * list of the two locations that share one place on the map.
 */
public final class LocationsAtmBranchBottomSheetBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;

    public LocationsAtmBranchBottomSheetBinding(ConstraintLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static LocationsAtmBranchBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.locations_atm_branch_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.recyclerView));
        }
        return new LocationsAtmBranchBottomSheetBinding((ConstraintLayout) root, recyclerView);
    }
}
