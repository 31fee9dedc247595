/*
 * Rejects amounts that are zero or below. The amount is taken from parsed input text when present,
 * otherwise from the constructor's value. A failure yields a translated message that has the
 * amount formatted in.
 */
package app.validation;

import app.core2.AmountFormatter;

import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.validation.validator.Validator;

import results.ValidationResult;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;

public final class AmountNotZeroValidator extends Validator {

    /**
     * Overwritten by each parse of the input, so it keeps the most recent amount.
     */
    public BigDecimal value;


    public AmountNotZeroValidator(BigDecimal bigDecimal) {
        Intrinsics.checkNotNullParameter(bigDecimal, "value");
        this.value = bigDecimal;
    }

    @Override
    public final void validate() {
        ValidationResult validationError;
        // The runner gives the field's current text before each run (validateInput); the amount
        // is read from it.
        if (getInput() != null) {
            value = StringExtKt.parseAmount(getInput().toString());
        }
        // Negative amounts fail here as well as zero, under the same message key. Because
        // compareTo ignores scale, 0.00 also fails.
        if (value.compareTo(BigDecimal.ZERO) <= 0) {
            String translate = translate("amountCannotBeZero");
            Object[] objArr = new Object[1];
            BigDecimal bigDecimal = value;
            // The rejected amount itself is formatted into the message.
            objArr[0] = AmountFormatter.format(bigDecimal);
            String format = String.format(translate, Arrays.copyOf(objArr, objArr.length));
            validationError = new ValidationResult.ValidationError(Collections.singletonList(format));
        } else {
            validationError = ValidationResult.ValidResult.INSTANCE;
        }
        setValidationMode(validationError);
    }
}
