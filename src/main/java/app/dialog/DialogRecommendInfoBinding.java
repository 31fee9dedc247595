package app.dialog;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of a one-line separator row (layout payment_confirmation_separator_item): the row and
 * its separator line; variant names the layout it was built for.
 */
public final class DialogRecommendInfoBinding {
    public final int variant;
    public final ConstraintLayout rootView;
    public final View separator;

    public DialogRecommendInfoBinding(int variant, ConstraintLayout rootView, View separator) {
        this.variant = variant;
        this.rootView = rootView;
        this.separator = separator;
    }
}
