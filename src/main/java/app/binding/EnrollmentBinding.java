/*
 * Inflates or wraps the branch-office enrollment layout and exposes its root and four child views
 * as final fields. inflate always inflates without attaching, adds the root to the parent itself
 * only when asked, and then hands off to bind. Both entry points therefore share one lookup path.
 * bind searches for the children in a fixed order and builds the holder only when all four exist.
 * Otherwise it throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;


import androidx.viewbinding.ViewBindings;
import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;

/**
 * Binds enrollment_via_branch_office_or_contact_centre: the token serial number and the code the
 * branch office or contact centre gave.
 */
public final class EnrollmentBinding {
    /**
     * Set from the view passed to bind after casting it to ConstraintLayout; getRoot returns this
     * same reference.
     */
    public final ConstraintLayout root;
    public final StyleableImageButton back;
    public final OutlineRoundedStyleableEditText tokenSerialNumber;
    public final OutlineRoundedStyleableEditText smsCode;
    public final StyleableMaterialButton continueButton;

    public EnrollmentBinding(ConstraintLayout root, StyleableImageButton back, OutlineRoundedStyleableEditText tokenSerialNumber,
                             OutlineRoundedStyleableEditText smsCode, StyleableMaterialButton continueButton) {
        this.root = root;
        this.back = back;
        this.tokenSerialNumber = tokenSerialNumber;
        this.smsCode = smsCode;
        this.continueButton = continueButton;
    }

    public final ConstraintLayout getRoot() {
        return root;
    }

    public static EnrollmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false lets the inflater apply the parent's layout params without adding the
        // view. Attaching happens separately, so parent must be non-null whenever attachToParent
        // is true, because addView is called on it.
        View root = inflater.inflate(R.layout.enrollment_via_branch_office_or_contact_centre, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EnrollmentBinding bind(View rootView) {
        // id is reassigned before each lookup, so when a lookup returns null it still holds the id
        // that failed. Example: back and token_serial_number found, sms_code missing; the loop of
        // checks exits with id = R.id.sms_code and the message names it.
        int id = R.id.back;
        StyleableImageButton back = ViewBindings.findChildViewById(rootView, id);
        if (back != null) {
            id = R.id.token_serial_number;
            OutlineRoundedStyleableEditText tokenSerialNumber = ViewBindings.findChildViewById(rootView, id);
            if (tokenSerialNumber != null) {
                id = R.id.sms_code;
                OutlineRoundedStyleableEditText smsCode = ViewBindings.findChildViewById(rootView, id);
                if (smsCode != null) {
                    id = R.id.continue_button;
                    StyleableMaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
                    if (continueButton != null) {
                        // The cast requires the root to be a ConstraintLayout; any other root type
                        // throws ClassCastException here, even after all four children were found.
                        return new EnrollmentBinding((ConstraintLayout) rootView, back, tokenSerialNumber, smsCode, continueButton);
                    }
                }
            }
        }
        // Reached only when one of the nested null checks fails; getResourceName turns the int id
        // into its readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
