package app.validation;

import parcel.ParcelWriter;

import eu.fendavia.ibanking.mobile.otp.corporate.setup.validation.validator.Validator;

import kotlin.text.CharsKt;

import results.ValidationResult;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;

public final class BeneficiaryAccountValidator extends Validator {

    public String account;


    public BeneficiaryAccountValidator(String account) {
        Intrinsics.checkNotNullParameter(account, "account");
        this.account = account;
    }

    @Override
    public final void validate() {
        // The field's text comes from the validation runner (input), as for the other validators.
        if (getInput() != null) {
            this.account = getInput().toString();
        }
        String account = this.account;
        boolean valid = false;
        try {
            // Input shorter than two characters throws here and, like unparsable check digits,
            // leaves the account invalid.
            String base = account.substring(0, account.length() - 2);
            String checkDigits = account.substring(account.length() - 2);
            // The last two digits are check digits; the rest is checked mod 97 with "00" appended.
            String baseWithZeros = ParcelWriter.concat(base, "00");
            CharsKt.checkRadix(10);
            int expectedCheck = Integer.parseInt(checkDigits, 10);
            int length = baseWithZeros.length();
            int remainder = 0;
            for (int i = 0; i < length; i++) {
                // Example: base 123 with check digits 20. Appending 00 gives 12300, remainder 78,
                // and 98 - 78 = 20, so 12320 is valid.
                remainder = (remainder * 10 + baseWithZeros.codePointAt(i) - 48) % 97;
            }
            // The remainder runs from 0 to 96, so only check values from 2 to 98 can ever match.
            if (98 - remainder == expectedCheck) {
                valid = true;
            }
        } catch (Throwable th) {
            // Too short input or unparsable check digits leave the account invalid.
        }
        ValidationResult validationError;
        if (valid) {
            validationError = ValidationResult.ValidResult.INSTANCE;
        } else {
            validationError = new ValidationResult.ValidationError(Collections.singletonList(translate("beneficiaryAccountNotValid")));
        }
        setValidationMode(validationError);
    }
}
