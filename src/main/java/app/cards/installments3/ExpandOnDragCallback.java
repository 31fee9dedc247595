package app.cards.installments3;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Holds the behavior passed in and acts on it only from onStateChanged.
 */
public final class ExpandOnDragCallback extends BottomSheetBehavior.BottomSheetCallback {
    
    public final BottomSheetBehavior<FrameLayout> behavior;

    public ExpandOnDragCallback(BottomSheetBehavior<FrameLayout> behavior) {
        super();
        this.behavior = behavior;
    }

    @Override
    public final void onSlide(View view, float slideOffset) {
    }

    // Expands the sheet as soon as it starts being dragged
    @Override
    public final void onStateChanged(View view, int newState) {
        // Any state other than STATE_DRAGGING leaves the behavior untouched.
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            this.behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
