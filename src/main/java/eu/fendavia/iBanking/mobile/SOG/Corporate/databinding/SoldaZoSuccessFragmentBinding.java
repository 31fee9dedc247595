/*
 * Inflates the success screen's layout and keeps its list and its back-to-home button next to the
 * root. inflate() is the only factory: it looks both children up by id and passes them to the
 * constructor.
 */
package eu.fendavia.iBanking.mobile.SOG.Corporate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;

/**
 * The views of layout solda_zo_success_fragment (SoldaZoSuccessFragment).
 */
public final class SoldaZoSuccessFragmentBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final StyleableMaterialButton backToHomeScreenButton;

    public SoldaZoSuccessFragmentBinding(ConstraintLayout root, RecyclerView recyclerView, StyleableMaterialButton backToHomeScreenButton) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.backToHomeScreenButton = backToHomeScreenButton;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static SoldaZoSuccessFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.solda_zo_success_fragment, parent, false);
        // A null parent is tolerated: with attachToParent true and no parent, the view is simply
        // returned unattached.
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        // Neither lookup is checked, so a missing id leaves that field null. The root must be a
        // ConstraintLayout or the cast throws.
        return new SoldaZoSuccessFragmentBinding((ConstraintLayout) view, view.findViewById(R.id.recyclerView),
                view.findViewById(R.id.back_to_home_screen_button));
    }
}
