package app.validation;

import eu.fendavia.ibanking.mobile.otp.corporate.setup.validation.validator.Validator;
import results.ValidationResult;
import java.util.Collections;

/**
 * Rejects a text that is not a year of four digits; a missing or empty text passes (NotEmptyValidator
 * checks that).
 */
public final class YearValidator extends Validator {

    public YearValidator(CharSequence text) {
        setInput(text);
    }

    @Override
    public final void validate() {
        if (getInput() != null && getInput().length() > 0 && !getInput().toString().matches("[0-9]{4}")) {
            setValidationMode(new ValidationResult.ValidationError(Collections.singletonList(translate("invalidYear"))));
        } else {
            setValidationMode(ValidationResult.ValidResult.INSTANCE);
        }
    }
}
