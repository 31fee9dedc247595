package layouts;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A layout of three views under one ConstraintLayout (the three tabs of ThreeTabLayout); variant
 * tells which layout the views came from.
 */
public final class SavingGoalCategoryBinding {
    public final ConstraintLayout root;
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final int variant;

    public SavingGoalCategoryBinding(ConstraintLayout root, View firstView, View secondView, View thirdView, int variant) {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.variant = variant;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
