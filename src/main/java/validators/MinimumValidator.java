package validators;

import app.core2.AmountFormatter;

import eu.fendavia.ibanking.mobile.otp.corporate.setup.validation.validator.Validator;

import results.ValidationResult;

import java.math.BigDecimal;
import java.util.Collections;

/**
 * Fails when inputAmount is below minAmount; equal amounts pass. The counterpart of
 * AmountMaximumValidator.
 */
public final class MinimumValidator extends Validator {

    public BigDecimal inputAmount;

    public BigDecimal minAmount;

    public MinimumValidator(BigDecimal inputAmount, BigDecimal minAmount) {
        this.inputAmount = inputAmount;
        this.minAmount = minAmount;
    }

    @Override
    public final void validate() {
        if (inputAmount.compareTo(minAmount) < 0) {
            // The message shows the formatted minimum, not the rejected input.
            String message = String.format(translate("amountCannotBeLessThan"), AmountFormatter.format(minAmount));
            setValidationMode(new ValidationResult.ValidationError(Collections.singletonList(message)));
        } else {
            setValidationMode(ValidationResult.ValidResult.INSTANCE);
        }
    }
}
