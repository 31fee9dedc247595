package app.validation;

import eu.fendavia.ibanking.mobile.otp.corporate.setup.validation.validator.Validator;

import results.ValidationResult;

import java.util.Collections;

/**
 * Rejects a missing or empty text with the message under messageKey ("mandatoryText" unless the
 * caller names another).
 */
public final class NotEmptyValidator extends Validator {

    public final String messageKey;

    public NotEmptyValidator(CharSequence text) {
        this(text, "mandatoryText");
    }

    public NotEmptyValidator(CharSequence text, String messageKey) {
        setInput(text);
        this.messageKey = messageKey;
    }

    @Override
    public final void validate() {
        // The runner gives the field's current text before each run (validateInput).
        if (getInput() == null || getInput().toString().isEmpty()) {
            setValidationMode(new ValidationResult.ValidationError(Collections.singletonList(translate(messageKey))));
        } else {
            setValidationMode(ValidationResult.ValidResult.INSTANCE);
        }
    }
}
