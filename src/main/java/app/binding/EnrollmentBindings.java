/*
 * Wraps the self-enrollment input layout and exposes its root and five child views as final
 * fields. The only entry point is bind, so the caller must already hold an inflated view. bind
 * looks the children up in a fixed order and constructs the holder only when every one is present.
 * On the first missing child it throws, naming that child's id.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;


import androidx.viewbinding.ViewBindings;
import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;

/**
 * Binds enrollment_independently_input_step: the username, token serial number and mobile number
 * the user enrolls with.
 */
public final class EnrollmentBindings {
    public final ConstraintLayout root;
    public final StyleableImageButton back;
    public final OutlineRoundedStyleableEditText username;
    /**
     * Filled from R.id.token_serial_number, the same id the branch-office enrollment binding uses
     * for its serial-number field.
     */
    public final OutlineRoundedStyleableEditText tokenSerialNumberField;
    public final OutlineRoundedStyleableEditText phoneNumber;
    public final StyleableMaterialButton continueButton;

    public EnrollmentBindings(ConstraintLayout root, StyleableImageButton back, OutlineRoundedStyleableEditText username,
                              OutlineRoundedStyleableEditText tokenSerialNumberField, OutlineRoundedStyleableEditText phoneNumber,
                              StyleableMaterialButton continueButton) {
        this.root = root;
        this.back = back;
        this.username = username;
        this.tokenSerialNumberField = tokenSerialNumberField;
        this.phoneNumber = phoneNumber;
        this.continueButton = continueButton;
    }

    public final ConstraintLayout getRoot() {
        return root;
    }

    public static EnrollmentBindings bind(View rootView) {
        // id is overwritten before each lookup so that, on failure, it names the missing view.
        // Example: if phone_number is absent, back, username and token_serial_number pass, id
        // becomes R.id.phone_number, and the throw below reports it.
        int id = R.id.back;
        StyleableImageButton back = ViewBindings.findChildViewById(rootView, id);
        if (back != null) {
            id = R.id.username;
            OutlineRoundedStyleableEditText username = ViewBindings.findChildViewById(rootView, id);
            if (username != null) {
                id = R.id.token_serial_number;
                OutlineRoundedStyleableEditText tokenSerialNumber = ViewBindings.findChildViewById(rootView, id);
                if (tokenSerialNumber != null) {
                    id = R.id.phone_number;
                    OutlineRoundedStyleableEditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
                    if (phoneNumber != null) {
                        id = R.id.continue_button;
                        StyleableMaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
                        if (continueButton != null) {
                            // Argument order matches the constructor's parameters. Four of them
                            // share the edit-text type, so swapping two would still compile. The
                            // root cast fails with ClassCastException if the layout's root is not
                            // a ConstraintLayout.
                            return new EnrollmentBindings((ConstraintLayout) rootView, back, username, tokenSerialNumber, phoneNumber, continueButton);
                        }
                    }
                }
            }
        }
        // Only reached by falling out of a failed null check; the resource name makes the message
        // readable instead of a raw int.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
