/*
 * Holds nine views of the token activation screen as fields, exactly as the caller passes them.
 * There is no inflate or bind here, so the caller looks the views up and builds the instance.
 * getRoot returns the ConstraintLayout given as root.
 */
package app.binding;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.steps.StepsView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * Binds token_activation_fragment (SyroNiaFragment): the SMS code and the token's serial number.
 */
public final class ProblemsBinding {
    public final ConstraintLayout root;
    public final StyleableImageButton back;
    public final StyleableMaterialButton btnContinue;
    public final StyleableTextView message;
    public final ProgressBar progressBar;
    public final OutlineRoundedStyleableEditText smsCode;
    public final StepsView stepsView;
    public final StyleableTextView title;
    public final OutlineRoundedStyleableEditText tokenSerialNumber;

    /**
     * Stores each argument unchanged with no null or type checks, so a null passed in stays null
     * in its field.
     */
    public ProblemsBinding(ConstraintLayout root, StyleableImageButton back, StyleableMaterialButton btnContinue,
                           StyleableTextView message, ProgressBar progressBar, OutlineRoundedStyleableEditText smsCode,
                           StepsView stepsView, StyleableTextView title, OutlineRoundedStyleableEditText tokenSerialNumber) {
        this.root = root;
        this.back = back;
        this.btnContinue = btnContinue;
        this.message = message;
        this.progressBar = progressBar;
        this.smsCode = smsCode;
        this.stepsView = stepsView;
        this.title = title;
        this.tokenSerialNumber = tokenSerialNumber;
    }

    /**
     * Returns the root passed to the constructor, the top of the held view tree.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
