package app.cards.installments3;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Holds the behavior passed in and acts on it only from c.
 */
public final class ExpandOnDragCallback extends BottomSheetBehavior.c {
    
    public final BottomSheetBehavior<FrameLayout> behavior;

    public ExpandOnDragCallback(BottomSheetBehavior<FrameLayout> bottomSheetBehavior) {
        super();
        this.behavior = bottomSheetBehavior;
    }

    @Override
    public final void b(View view) {
    }

    // Expands the sheet as soon as it starts being dragged
    @Override
    public final void c(View view, int i) {
        // Any value other than 1 leaves the behavior untouched.
        if (i == 1) {
            this.behavior.F(3);
        }
    }
}
