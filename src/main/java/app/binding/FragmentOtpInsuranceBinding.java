/*
 * Holds the root and twenty-seven child views of the insurance details layout as final fields.
 * Nothing here inflates or looks views up. The constructor stores exactly what the caller passes,
 * and getRoot returns the stored root. Correctness therefore rests entirely on the caller
 * supplying the right views in the right positions.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * The views of layout otp_insurance_layout that OTPInsuranceFragment binds (it looks them up itself
 * and passes them in this order); phoneText is the layout's phoneValue.
 */
public final class FragmentOtpInsuranceBinding {
    /**
     * Stored as given; getRoot returns this reference, and there is no check that it is non-null.
     */
    public final ConstraintLayout root;
    public final StyleableImageButton actionDebtIcon;
    public final StyleableTextView amountBreak;
    public final StyleableTextView amountBreakValue;
    public final StyleableTextView amountDeath;
    public final StyleableTextView amountDeathValue;
    public final StyleableTextView amountSumFull;
    public final StyleableTextView amountSumFullValue;
    public final StyleableTextView amountTrouble;
    public final StyleableTextView amountTroubleValue;
    public final StyleableImageButton back;
    public final StyleableTextView creditNumber;
    public final StyleableTextView creditNumberValue;
    public final StyleableTextView currencyValue;
    public final StyleableTextView dateEndValue;
    public final StyleableTextView dateStartValue;
    public final StyleableTextView debtAmountDescription;
    public final StyleableTextView debtAmountValue;
    public final StyleableTextView dynamicValue;
    public final StyleableImageView emailImage;
    public final StyleableTextView emailValue;
    public final StyleableTextView noteText;
    public final StyleableTextView orderNumberValue;
    public final StyleableImageView phoneImage;
    /**
     * Named phoneText in this holder; per the class comment, the caller fills it from the layout's
     * phoneValue view.
     */
    public final StyleableTextView phoneText;
    public final StyleableTextView premiaAmountValue;
    public final StyleableTextView textDescription;
    public final StyleableTextView titleDescription;

    /**
     * All parameters are positional, and twenty-four of them share the StyleableTextView type.
     * Passing two of them in swapped order still compiles and runs, leaving the wrong view in each
     * field. Null arguments are accepted and stored as-is.
     */
    public FragmentOtpInsuranceBinding(ConstraintLayout root, StyleableImageButton actionDebtIcon, StyleableTextView amountBreak, StyleableTextView amountBreakValue, StyleableTextView amountDeath, StyleableTextView amountDeathValue, StyleableTextView amountSumFull, StyleableTextView amountSumFullValue, StyleableTextView amountTrouble, StyleableTextView amountTroubleValue, StyleableImageButton back, StyleableTextView creditNumber, StyleableTextView creditNumberValue, StyleableTextView currencyValue, StyleableTextView dateEndValue, StyleableTextView dateStartValue, StyleableTextView debtAmountDescription, StyleableTextView debtAmountValue, StyleableTextView dynamicValue, StyleableImageView emailImage, StyleableTextView emailValue, StyleableTextView noteText, StyleableTextView orderNumberValue, StyleableImageView phoneImage, StyleableTextView phoneText, StyleableTextView premiaAmountValue, StyleableTextView textDescription, StyleableTextView titleDescription) {
        this.root = root;
        this.actionDebtIcon = actionDebtIcon;
        this.amountBreak = amountBreak;
        this.amountBreakValue = amountBreakValue;
        this.amountDeath = amountDeath;
        this.amountDeathValue = amountDeathValue;
        this.amountSumFull = amountSumFull;
        this.amountSumFullValue = amountSumFullValue;
        this.amountTrouble = amountTrouble;
        this.amountTroubleValue = amountTroubleValue;
        this.back = back;
        this.creditNumber = creditNumber;
        this.creditNumberValue = creditNumberValue;
        this.currencyValue = currencyValue;
        this.dateEndValue = dateEndValue;
        this.dateStartValue = dateStartValue;
        this.debtAmountDescription = debtAmountDescription;
        this.debtAmountValue = debtAmountValue;
        this.dynamicValue = dynamicValue;
        this.emailImage = emailImage;
        this.emailValue = emailValue;
        this.noteText = noteText;
        this.orderNumberValue = orderNumberValue;
        this.phoneImage = phoneImage;
        this.phoneText = phoneText;
        this.premiaAmountValue = premiaAmountValue;
        this.textDescription = textDescription;
        this.titleDescription = titleDescription;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
