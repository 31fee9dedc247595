package app.validation;

import parcel.ParcelWriter;

import eu.fendavia.ibanking.mobile.otp.corporate.setup.validation.validator.Validator;

import kotlin.text.CharsKt;

import results.ValidationResult;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;

public final class BeneficiaryAccountValidator extends Validator {

    public String account;


    public BeneficiaryAccountValidator(String str) {
        Intrinsics.checkNotNullParameter(str, "account");
        this.account = str;
    }

    @Override
    public final void validate() {
        String str = this.account;
        boolean valid = false;
        // Input shorter than two characters throws here, outside the try, rather than failing
        // validation.
        String substring = str.substring(0, str.length() - 2);
        String str2 = this.account;
        String substring2 = str2.substring(str2.length() - 2);
        // The last two digits are check digits; the rest is checked mod 97 with "00" appended.
        String concat = ParcelWriter.concat(substring, "00");
        try {
            CharsKt.checkRadix(10);
            int parseInt = Integer.parseInt(substring2, 10);
            int length = concat.length();
            int remainder = 0;
            for (int i = 0; i < length; i++) {
                // Example: base 123 with check digits 20. Appending 00 gives 12300, remainder 78,
                // and 98 - 78 = 20, so 12320 is valid.
                remainder = (remainder * 10 + concat.codePointAt(i) - 48) % 97;
            }
            // The remainder runs from 0 to 96, so only check values from 2 to 98 can ever match.
            if (98 - remainder == parseInt) {
                valid = true;
            }
        } catch (Throwable th) {
            // Unparsable check digits leave the account invalid.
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
