/*
 * Accepts a phone number text when it starts with one of a fixed set of prefixes and any '+'
 * appears at most once and only in front. Input text, when present, replaces the stored number
 * before checking. The check looks only at the start of the text and at '+' placement, not at
 * length or at whether the rest is digits. Each failure gives the same translated message.
 */
package app.validation;

import eu.fendavia.ibanking.mobile.otp.corporate.setup.validation.validator.Validator;


import kotlin.text.StringsKt;

import results.ValidationResult;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;

public final class MobileNumberValidator extends Validator {

    /**
     * Replaced by the input text on each run that has input, so it holds the last checked number.
     */
    public String mobilePhone;

    @Override
    public final void validate() {
        // The field's text comes from the validation runner (input), as for the other validators.
        if (getInput() != null) {
            mobilePhone = getInput().toString();
        }
        ValidationResult validationError;
        // Apart from "06", each code appears in three forms: bare, with '+', and with a "00"
        // prefix. The bare "1" and "7" match any text beginning with those digits. For example,
        // "+381641234567" passes this step and "0999" does not.
        boolean starts = StringsKt.startsWith(mobilePhone, "06", false);
        if (starts || StringsKt.startsWith(mobilePhone, "381", false) || StringsKt.startsWith(mobilePhone, "+381", false) || StringsKt.startsWith(mobilePhone, "00381", false) || StringsKt.startsWith(mobilePhone, "43", false) || StringsKt.startsWith(mobilePhone, "+43", false) || StringsKt.startsWith(mobilePhone, "0043", false) || StringsKt.startsWith(mobilePhone, "61", false) || StringsKt.startsWith(mobilePhone, "+61", false) || StringsKt.startsWith(mobilePhone, "0061", false) || StringsKt.startsWith(mobilePhone, "386", false) || StringsKt.startsWith(mobilePhone, "+386", false) || StringsKt.startsWith(mobilePhone, "00386", false) || StringsKt.startsWith(mobilePhone, "64", false) || StringsKt.startsWith(mobilePhone, "+64", false) || StringsKt.startsWith(mobilePhone, "0064", false) || StringsKt.startsWith(mobilePhone, "382", false) || StringsKt.startsWith(mobilePhone, "+382", false) || StringsKt.startsWith(mobilePhone, "00382", false) || StringsKt.startsWith(mobilePhone, "32", false) || StringsKt.startsWith(mobilePhone, "+32", false) || StringsKt.startsWith(mobilePhone, "0032", false) || StringsKt.startsWith(mobilePhone, "49", false) || StringsKt.startsWith(mobilePhone, "+49", false) || StringsKt.startsWith(mobilePhone, "0049", false) || StringsKt.startsWith(mobilePhone, "30", false) || StringsKt.startsWith(mobilePhone, "+30", false) || StringsKt.startsWith(mobilePhone, "0030", false) || StringsKt.startsWith(mobilePhone, "7", false) || StringsKt.startsWith(mobilePhone, "+7", false) || StringsKt.startsWith(mobilePhone, "007", false) || StringsKt.startsWith(mobilePhone, "34", false) || StringsKt.startsWith(mobilePhone, "+34", false) || StringsKt.startsWith(mobilePhone, "0034", false) || StringsKt.startsWith(mobilePhone, "33", false) || StringsKt.startsWith(mobilePhone, "+33", false) || StringsKt.startsWith(mobilePhone, "0033", false) || StringsKt.startsWith(mobilePhone, "387", false) || StringsKt.startsWith(mobilePhone, "+387", false) || StringsKt.startsWith(mobilePhone, "00387", false) || StringsKt.startsWith(mobilePhone, "389", false) || StringsKt.startsWith(mobilePhone, "+389", false) || StringsKt.startsWith(mobilePhone, "00389", false) || StringsKt.startsWith(mobilePhone, "31", false) || StringsKt.startsWith(mobilePhone, "+31", false) || StringsKt.startsWith(mobilePhone, "0031", false) || StringsKt.startsWith(mobilePhone, "41", false) || StringsKt.startsWith(mobilePhone, "+41", false) || StringsKt.startsWith(mobilePhone, "0041", false) || StringsKt.startsWith(mobilePhone, "44", false) || StringsKt.startsWith(mobilePhone, "+44", false) || StringsKt.startsWith(mobilePhone, "0044", false) || StringsKt.startsWith(mobilePhone, "39", false) || StringsKt.startsWith(mobilePhone, "+39", false) || StringsKt.startsWith(mobilePhone, "0039", false) || StringsKt.startsWith(mobilePhone, "48", false) || StringsKt.startsWith(mobilePhone, "+48", false) || StringsKt.startsWith(mobilePhone, "0048", false) || StringsKt.startsWith(mobilePhone, "1", false) || StringsKt.startsWith(mobilePhone, "+1", false) || StringsKt.startsWith(mobilePhone, "001", false) || StringsKt.startsWith(mobilePhone, "385", false) || StringsKt.startsWith(mobilePhone, "+385", false) || StringsKt.startsWith(mobilePhone, "00385", false) || StringsKt.startsWith(mobilePhone, "36", false) || StringsKt.startsWith(mobilePhone, "+36", false) || StringsKt.startsWith(mobilePhone, "0036", false) || StringsKt.startsWith(mobilePhone, "359", false) || StringsKt.startsWith(mobilePhone, "+359", false) || StringsKt.startsWith(mobilePhone, "00359", false)) {
            String phone = this.mobilePhone;
            int plusCount;
            // Counts every '+' in the text. For example, "+381+1" gives 2.
            if (phone == null || phone.length() == 0) {
                plusCount = 0;
            } else {
                plusCount = 0;
                for (int index = 0; index < phone.length(); index++) {
                    if ('+' == phone.charAt(index)) {
                        plusCount++;
                    }
                }
            }
            // A '+' is allowed at most once and only as the first character.
            if (plusCount < 2 && kotlin.text.StringsKt.indexOf(mobilePhone, '+', 0, false) <= 0) {
                validationError = ValidationResult.ValidResult.INSTANCE;
                setValidationMode(validationError);
                return;
            }
        }
        // Reached both when no prefix matches and when the '+' rule fails.
        validationError = new ValidationResult.ValidationError(Collections.singletonList(translate("mobileNumberInvalidFormat")));
        setValidationMode(validationError);
    }

    /**
     * The number must be non-null. The prefix check would otherwise run on null whenever no input
     * is supplied.
     */
    public MobileNumberValidator(String mobilePhone) {
        Intrinsics.checkNotNullParameter(mobilePhone, "mobilePhone");
        this.mobilePhone = mobilePhone;
    }
}
