package app.validation;

import eu.fendavia.ibanking.mobile.otp.corporate.setup.validation.validator.Validator;

import results.ValidationResult;

import java.util.Collections;

/**
 * Rejects a text longer than maxLength characters; a missing text passes (NotEmptyValidator checks
 * that). The message names the limit.
 */
public final class MaxLengthValidator extends Validator {

    public final int maxLength;

    public MaxLengthValidator(CharSequence text, int maxLength) {
        setInput(text);
        this.maxLength = maxLength;
    }

    @Override
    public final void validate() {
        if (getInput() != null && getInput().toString().length() > maxLength) {
            setValidationMode(new ValidationResult.ValidationError(Collections.singletonList(formatMessage("maxLengthText", String.valueOf(maxLength)))));
        } else {
            setValidationMode(ValidationResult.ValidResult.INSTANCE);
        }
    }
}
