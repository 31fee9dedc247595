/*
 * Holds either a failure screen's views or, through the second constructor, another screen's back
 * button, list and message; variant tells the two apart. bind fills only the failure set. It looks
 * up three ids, fails on a missing one and calls the four-argument constructor, so its result
 * always has variant 0 and null in the three variant fields.
 */
package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

/**
 * Holds the views of foreign_payment_order_failure_fragment that QuariTiaOrderFailureFragment keeps,
 * as passed (the fragment looks them up).
 */
public final class QuariTiaOrderFailureBinding {
    public final StyleableConstraintLayout root;

    public final StyleableMaterialButton failedBackToHomeScreenButton;

    public final StyleableTextView failedMessageTextView;

    public final RecyclerView failedRecyclerView;

    /** Variant 1, the early repayment's success screen (PeldeRixOnCreditCardSuccessFragment): its back-to-home button and options list. */
    public final int variant;
    public final StyleableMaterialButton backToHomeScreenButton;
    public final RecyclerView recyclerView;
    public final StyleableTextView messageTextView;

    /**
     * Failure form: variant is 0 and backToHomeScreenButton, recyclerView and messageTextView are
     * null, so readers must check variant or null before using them.
     */
    public QuariTiaOrderFailureBinding(StyleableConstraintLayout root, StyleableMaterialButton failedBackToHomeScreenButton,
            StyleableTextView failedMessageTextView, RecyclerView failedRecyclerView) {
        this.root = root;
        this.failedBackToHomeScreenButton = failedBackToHomeScreenButton;
        this.failedMessageTextView = failedMessageTextView;
        this.failedRecyclerView = failedRecyclerView;
        this.variant = 0;
        this.backToHomeScreenButton = null;
        this.recyclerView = null;
        this.messageTextView = null;
    }

    /**
     * Variant form: the three failed fields are null and variant is stored as given. Nothing here
     * rejects 0, so a caller passing 0 gets the failure form's variant value with the other set of
     * fields.
     */
    public QuariTiaOrderFailureBinding(StyleableConstraintLayout root, StyleableMaterialButton backToHomeScreenButton,
            RecyclerView recyclerView, StyleableTextView messageTextView, int variant) {
        this.root = root;
        this.failedBackToHomeScreenButton = null;
        this.failedMessageTextView = null;
        this.failedRecyclerView = null;
        this.variant = variant;
        this.backToHomeScreenButton = backToHomeScreenButton;
        this.recyclerView = recyclerView;
        this.messageTextView = messageTextView;
    }

    /** The binding of an inflated layout; a missing view fails with its resource name. */
    public static QuariTiaOrderFailureBinding bind(View root) {
        // The index order matches the constructor, so the view under recyclerView, the last id,
        // becomes failedRecyclerView.
        int[] ids = {R.id.failed_back_to_home_screen_button, R.id.failed_message_text_view, R.id.recyclerView};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = root.findViewById(ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        return new QuariTiaOrderFailureBinding((StyleableConstraintLayout) root,
                (StyleableMaterialButton) views[0],
                (StyleableTextView) views[1],
                (RecyclerView) views[2]);
    }
}
