package app.binding;

import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * Holds the views of foreign_payment_order_failure_fragment that QuariTiaOrderFailureFragment keeps,
 * as passed (the fragment looks them up).
 */
public final class QuariTiaOrderFailureBinding {
    public final StyleableConstraintLayout root;

    public final StyleableMaterialButton failedBackToHomeScreenButton;

    public final StyleableTextView failedMessageTextView;

    public final RecyclerView failedRecyclerView;

    public QuariTiaOrderFailureBinding(StyleableConstraintLayout root, StyleableMaterialButton failedBackToHomeScreenButton,
            StyleableTextView failedMessageTextView, RecyclerView failedRecyclerView) {
        this.root = root;
        this.failedBackToHomeScreenButton = failedBackToHomeScreenButton;
        this.failedMessageTextView = failedMessageTextView;
        this.failedRecyclerView = failedRecyclerView;
    }
}
