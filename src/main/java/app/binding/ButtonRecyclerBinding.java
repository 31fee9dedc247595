/*
 * Holds the root ConstraintLayout, the back button and the recycler view of one inflated layout.
 * bind fills them in by looking each child up by id.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;

public final class ButtonRecyclerBinding {

    public final ConstraintLayout root;

    public final StyleableImageButton backButton;

    public final RecyclerView recyclerView;

    /**
     * The variant argument is not stored; the class keeps only the three views.
     */
    public ButtonRecyclerBinding(
            ConstraintLayout rootView,
            StyleableImageButton backButton,
            RecyclerView recyclerView,
            int variant
    ) {
        this.root = rootView;

        this.backButton = backButton;

        this.recyclerView = recyclerView;

    }


    /** Binds a layout whose root is a ConstraintLayout holding backButton and recyclerView. */
    public static ButtonRecyclerBinding bind(View view) {
        // No lookup is null-checked, so a missing id leaves its field null. A found view of
        // another type, or a root that is not a ConstraintLayout, throws ClassCastException.
        return new ButtonRecyclerBinding((ConstraintLayout) view,
                view.findViewById(eu.fendavia.iBanking.mobile.SOG.Corporate.R.id.backButton),
                view.findViewById(eu.fendavia.iBanking.mobile.SOG.Corporate.R.id.recyclerView), 0);
    }
}
