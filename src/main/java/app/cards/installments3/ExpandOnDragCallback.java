package app.cards.installments3;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Holds the behavior passed in and acts on it only from onStateChanged.
 */
public final class ExpandOnDragCallback extends BottomSheetBehavior.BottomSheetCallback {
    
    public final BottomSheetBehavior<FrameLayout> behavior;

    public ExpandOnDragCallback(BottomSheetBehavior<FrameLayout> bottomSheetBehavior) {
        super();
        this.behavior = bottomSheetBehavior;
    }

    @Override
    public final void onSlide(View view, float slideOffset) {
    }

    // Expands the sheet as soon as it starts being dragged
    @Override
    public final void onStateChanged(View view, int i) {
        // Any value other than 1 leaves the behavior untouched.
        if (i == 1) {
            this.behavior.setState(3);
        }
    }
}
