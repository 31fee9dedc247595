/*
 * Checks that an amount does not exceed a maximum. The amount is parsed from input text when
 * present, otherwise the constructor's value is used. A failure yields a translated message that
 * shows the maximum.
 */
package app.validation;

import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;

import app.core2.AmountFormatter;

import eu.fendavia.ibanking.mobile.otp.corporate.setup.validation.validator.Validator;

import results.ValidationResult;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;

public final class AmountMaximumValidator extends Validator {

    public BigDecimal inputAmount;

    /**
     * Not null-checked, but validate calls compareTo with it, so it must be set before validation
     * runs.
     */
    public BigDecimal maxAmount;

    public AmountMaximumValidator(BigDecimal inputAmount, BigDecimal maxAmount) {
        Intrinsics.checkNotNullParameter(inputAmount, "inputAmount");
        this.inputAmount = inputAmount;
        this.maxAmount = maxAmount;
    }

    @Override
    public final void validate() {
        ValidationResult validationError;
        // The runner gives the field's current text before each run (validateInput), as for the
        // other amount validators.
        if (getInput() != null) {
            inputAmount = StringExtKt.parseAmount(getInput().toString());
        }
        // Equal amounts pass. With a maximum of 100, 100.00 is valid and 100.01 fails.
        if (inputAmount.compareTo(maxAmount) > 0) {
            String translate = translate("amountCannotBeGreaterThan");
            Object[] objArr = new Object[1];
            // The message shows the limit, not the entered amount.
            objArr[0] = AmountFormatter.format(maxAmount);
            String format = String.format(translate, Arrays.copyOf(objArr, objArr.length));
            validationError = new ValidationResult.ValidationError(Collections.singletonList(format));
        } else {
            validationError = ValidationResult.ValidResult.INSTANCE;
        }
        setValidationMode(validationError);
    }
}
