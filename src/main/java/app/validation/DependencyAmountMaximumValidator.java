/*
 * Checks that a stored amount does not exceed a maximum. Unlike the other amount validators shown,
 * it never reads input text and only compares the values given at construction. A failure yields a
 * translated message that shows the maximum.
 */
package app.validation;

import app.core2.AmountFormatter;

import eu.fendavia.ibanking.mobile.otp.corporate.setup.validation.validator.Validator;

import results.ValidationResult;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;

public final class DependencyAmountMaximumValidator extends Validator {

    public BigDecimal value;

    /**
     * Not null-checked, yet validate compares against it, so it must be non-null when validation
     * runs.
     */
    public BigDecimal maxValue;

    public DependencyAmountMaximumValidator(BigDecimal value, BigDecimal maxValue) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
        this.maxValue = maxValue;
    }

    @Override
    public final void validate() {
        ValidationResult validationError;
        // Equality passes. With a maximum of 50, the value 50 is valid and 50.5 fails.
        if (value.compareTo(maxValue) > 0) {
            String translate = translate("dependencyFieldAmountMaximumValue");
            Object[] objArr = new Object[1];
            // The message shows the maximum, not the value.
            objArr[0] = AmountFormatter.format(maxValue);
            String format = String.format(translate, Arrays.copyOf(objArr, objArr.length));
            validationError = new ValidationResult.ValidationError(Collections.singletonList(format));
        } else {
            validationError = ValidationResult.ValidResult.INSTANCE;
        }
        setValidationMode(validationError);
    }
}
