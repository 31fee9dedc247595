/*
 * Inflates the reminder dialog layout and exposes its root and twelve child views as final fields.
 * inflate inflates without attaching, adds the view to the parent only when asked, and always
 * finishes through bind. bind resolves ids from a table in order, throws naming the first missing
 * one, and then casts each found view by its index into the constructor. The constructor only
 * stores what it is given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

/**
 * The views of layout fragment_manage_reminder_dialog that ManageReminderDialog uses.
 */
public final class FragmentManageReminderDialogBinding {
    public final ConstraintLayout root;
    public final OutlineRoundedStyleableEditText amount;
    public final StyleableImageButton back;
    public final StyleableMaterialButton btnApply;
    public final OutlineRoundedStyleableEditText date;
    public final OutlineRoundedStyleableEditText endDate;
    public final OutlineRoundedStyleableEditText eventName;
    public final OutlineRoundedStyleableEditText interval;
    public final ProgressBar progressBar;
    /**
     * Filled from R.id.recurrence_period; it shares the drop-down type with transactionType, the
     * last argument.
     */
    public final OutlineRoundedDropDownSpinner recurrencePeriod;
    /**
     * Filled from R.id.recurrence_options and cast to LinearLayout, so that layout entry must be a
     * LinearLayout or a subclass.
     */
    public final LinearLayout recurrenceOptions;
    public final StyleableTextView title;
    public final OutlineRoundedDropDownSpinner transactionType;

    public FragmentManageReminderDialogBinding(ConstraintLayout root, OutlineRoundedStyleableEditText amount, StyleableImageButton back, StyleableMaterialButton btnApply, OutlineRoundedStyleableEditText date, OutlineRoundedStyleableEditText endDate, OutlineRoundedStyleableEditText eventName, OutlineRoundedStyleableEditText interval, ProgressBar progressBar, OutlineRoundedDropDownSpinner recurrencePeriod, LinearLayout recurrenceOptions, StyleableTextView title, OutlineRoundedDropDownSpinner transactionType) {
        this.root = root;
        this.amount = amount;
        this.back = back;
        this.btnApply = btnApply;
        this.date = date;
        this.endDate = endDate;
        this.eventName = eventName;
        this.interval = interval;
        this.progressBar = progressBar;
        this.recurrencePeriod = recurrencePeriod;
        this.recurrenceOptions = recurrenceOptions;
        this.title = title;
        this.transactionType = transactionType;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Passing false to the inflater defers attaching to the explicit addView; parent must then be
     * non-null whenever attachToParent is true.
     */
    public static FragmentManageReminderDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_manage_reminder_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The binding of an inflated layout; a missing view fails with its resource name. */
    public static FragmentManageReminderDialogBinding bind(View root) {
        // Twelve ids whose positions map one-to-one onto constructor arguments after root.
        // Example: index 7 is progress_bar and becomes progressBar, and index 9 is
        // recurrence_options and becomes recurrenceOptions. Reordering this table without
        // reordering the casts below would put views into the wrong fields.
        int[] ids = {R.id.amount, R.id.back, R.id.btn_apply, R.id.date, R.id.end_date, R.id.event_name, R.id.interval, R.id.progress_bar, R.id.recurrence_period, R.id.recurrence_options, R.id.title, R.id.transaction_type};
        View[] views = new View[ids.length];
        // The loop stops at the first missing id, so later ids are never looked up. The message
        // carries that id's resource name, for example the name of R.id.interval when it is
        // absent.
        for (int i = 0; i < ids.length; i++) {
            views[i] = root.findViewById(ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        // Each index is cast to its field's declared type. Several fields share the edit-text
        // type, so a swap between them would not be caught at compile or run time.
        return new FragmentManageReminderDialogBinding((ConstraintLayout) root, (OutlineRoundedStyleableEditText) views[0], (StyleableImageButton) views[1], (StyleableMaterialButton) views[2], (OutlineRoundedStyleableEditText) views[3], (OutlineRoundedStyleableEditText) views[4], (OutlineRoundedStyleableEditText) views[5], (OutlineRoundedStyleableEditText) views[6], (ProgressBar) views[7], (OutlineRoundedDropDownSpinner) views[8], (LinearLayout) views[9], (StyleableTextView) views[10], (OutlineRoundedDropDownSpinner) views[11]);
    }
}
