/*
 * Validator holding an alphanumeric string. Equality uses only that string, and the hash code and
 * text form also include a fixed minimum length of zero.
 */
package app.validation;

import eu.fendavia.ibanking.mobile.otp.corporate.setup.validation.validator.Validator;

import results.ValidationResult;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;

public final class CardExpirationDateValidator extends Validator {

    /**
     * The only state. It drives equals, hashCode and toString.
     */
    public String alphanumeric;

    @Override
    public final void validate() {
        setValidationMode(alphanumeric.length() < 0 ? new ValidationResult.ValidationError(Collections.singletonList(translate("cardExpirationFormatText"))) : ValidationResult.ValidResult.INSTANCE);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CardExpirationDateValidator)) {
            return false;
        }
        CardExpirationDateValidator cardExpirationDateValidator = (CardExpirationDateValidator) obj;
        if (!Intrinsics.areEqual(this.alphanumeric, cardExpirationDateValidator.alphanumeric)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode(0) is 0, so the result equals 31 times the string's hash.
        return Integer.hashCode(0) + (this.alphanumeric.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // The text form reports the minimum length as the constant 0.
        return "EnrollmentCardExpirationDateValidator(alphanumeric=" + this.alphanumeric + ", minLength=0)";
    }
}
