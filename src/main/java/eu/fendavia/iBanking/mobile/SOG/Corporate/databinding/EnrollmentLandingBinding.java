/*
 * Holds the enrollment landing screen's views after the caller has inflated the layout, since this
 * class offers bind and no inflate. bind casts the given view to the root type and looks up the
 * remaining eight ids in a single constructor call.
 */
package eu.fendavia.iBanking.mobile.SOG.Corporate.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.radioButton.StyleableRadioButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * Holds the views of enrollment_landing: close button, the two enrollment ways, the texts of the
 * chosen way and the next button.
 */
public final class EnrollmentLandingBinding {
    public final ConstraintLayout root;

    public final StyleableMaterialButton actionButton;

    public final StyleableTextView amountText;

    public final StyleableImageButton contextMenuButton;

    public final StyleableRadioButton firstInput;

    public final StyleableTextView labelH;

    public final ConstraintLayout labelText;

    public final StyleableRadioButton secondInput;

    public final StyleableTextView section;

    /**
     * Stores each argument unchanged. labelText is typed as a ConstraintLayout, so it is a
     * container, not a text view.
     */
    public EnrollmentLandingBinding(ConstraintLayout root, StyleableMaterialButton actionButton, StyleableTextView amountText,
            StyleableImageButton contextMenuButton, StyleableRadioButton firstInput, StyleableTextView labelH,
            ConstraintLayout labelText, StyleableRadioButton secondInput, StyleableTextView section) {
        this.root = root;
        this.actionButton = actionButton;
        this.amountText = amountText;
        this.contextMenuButton = contextMenuButton;
        this.firstInput = firstInput;
        this.labelH = labelH;
        this.labelText = labelText;
        this.secondInput = secondInput;
        this.section = section;
    }

    public final ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The given view must be the layout's top ConstraintLayout itself, not a parent holding it, or
     * the cast throws ClassCastException.
     */
    public static EnrollmentLandingBinding bind(View view) {
        // Lookups are unchecked, so an absent id yields a null field. Each result is cast to its
        // parameter type when the constructor is called, so a view of another class throws
        // ClassCastException here.
        return new EnrollmentLandingBinding((ConstraintLayout) view,
                view.findViewById(R.id.action_button),
                view.findViewById(R.id.amount_text),
                view.findViewById(R.id.context_menu_button),
                view.findViewById(R.id.first_input),
                view.findViewById(R.id.label_h),
                view.findViewById(R.id.label_text),
                view.findViewById(R.id.second_input),
                view.findViewById(R.id.section));
    }
}
