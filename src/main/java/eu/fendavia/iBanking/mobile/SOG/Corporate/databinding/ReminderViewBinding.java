/*
 * Holds the reminder layout's root and its three child views exactly as passed to the constructor.
 * There is no inflate or bind here, so the caller finds the views and this class only keeps the
 * references.
 */
package eu.fendavia.iBanking.mobile.SOG.Corporate.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * The views of layout reminder_view, a reminder shown by ReminderView.
 */
public final class ReminderViewBinding {
    public final ConstraintLayout root;
    public final StyleableTextView amount;
    public final StyleableTextView description;
    public final StyleableImageView iconTransactionType;

    /**
     * No null checks are made: a null argument is stored and fails only when the field is used.
     */
    public ReminderViewBinding(ConstraintLayout root, StyleableTextView amount, StyleableTextView description, StyleableImageView iconTransactionType) {
        this.root = root;
        this.amount = amount;
        this.description = description;
        this.iconTransactionType = iconTransactionType;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
