package app.validation;

import eu.fendavia.ibanking.mobile.otp.corporate.setup.validation.validator.Validator;

import results.ValidationResult;

import java.util.Collections;

/**
 * Rejects a text shorter than minLength characters; a missing or empty text passes (NotEmptyValidator
 * checks that). The message names the limit.
 */
public final class CharacterLengthValidator extends Validator {

    public final int minLength;

    public CharacterLengthValidator(CharSequence text, int minLength) {
        setInput(text);
        this.minLength = minLength;
    }

    @Override
    public final void validate() {
        if (getInput() != null && getInput().length() > 0 && getInput().toString().length() < minLength) {
            setValidationMode(new ValidationResult.ValidationError(Collections.singletonList(formatMessage("minLengthText", String.valueOf(minLength)))));
        } else {
            setValidationMode(ValidationResult.ValidResult.INSTANCE);
        }
    }
}
