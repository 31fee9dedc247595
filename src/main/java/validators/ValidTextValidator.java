package validators;

import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.validation.validator.Validator;

import results.ValidationResult;

import java.util.Collections;

/**
 * Fails when the field's text is not valid text (missing, empty or the literal "null"), as
 * isValidText decides.
 */
public final class ValidTextValidator extends Validator {

    public ValidTextValidator(CharSequence text) {
        setInput(text);
    }

    @Override
    public final void validate() {
        if (StringExtKt.isValidText(getInput())) {
            setValidationMode(ValidationResult.ValidResult.INSTANCE);
        } else {
            setValidationMode(new ValidationResult.ValidationError(Collections.singletonList(translate("mandatoryText"))));
        }
    }
}
