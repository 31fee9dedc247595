/*
 * Accepts a dd/MM/yyyy date text only when it falls on today or on exactly `days` days after today
 * (1 by default). The three dates are reduced to year, month and day strings and compared as Joda
 * LocalDateTime values, so the time of day plays no part. A null text makes validation throw
 * instead of producing an error result. Equality and hashing cover both the text and days.
 */
package app.validation;

import android.annotation.SuppressLint;

import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.validation.validator.Validator;

import results.ValidationResult;

import kotlin.jvm.internal.Intrinsics;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.TimeZone;

import org.joda.time.LocalDateTime;

public final class DateValidator extends Validator {

    public String text;

    /**
     * Set to 1 by the constructor. It is both the forward offset and the number shown in the error
     * message.
     */
    public int days;


    public DateValidator(String text) {
        this.text = text;
        this.days = 1;
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public final void validate() {
        // Today is formatted in the device's zone and then parsed back with the UTC parser, so it
        // lands in the same zone as the selected date.
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Calendar today = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        Date todayDate = StringExtKt.parseUtcDate(dateFormat.format(new Date()), "dd/MM/yyyy");
        Intrinsics.checkNotNull(todayDate);
        today.setTime(todayDate);
        // Unlike the other two calendars, this one uses the default zone and the current time
        // before the days are added.
        Calendar limit = Calendar.getInstance();
        // Adding to DAY_OF_MONTH rolls over month and year ends, so 31 December plus 1 is
        // 1 January.
        limit.add(Calendar.DAY_OF_MONTH, this.days);
        Calendar selected = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        String text = this.text;
        Date selectedDate;
        if (text != null) {
            selectedDate = StringExtKt.parseUtcDate(text, "dd/MM/yyyy");
        } else {
            selectedDate = null;
        }
        // A null text reaches here as null and throws, so validation never reports an error result
        // for it.
        Intrinsics.checkNotNull(selectedDate);
        selected.setTime(selectedDate);
        // Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH counts from 0, hence the +1.
        // For example, month index 2 and day 5 give "…-3-5".
        LocalDateTime todayTime = LocalDateTime.parse(today.get(1) + "-" + (today.get(2) + 1) + "-" + today.get(5));
        LocalDateTime limitTime = LocalDateTime.parse(limit.get(1) + "-" + (limit.get(2) + 1) + "-" + limit.get(5));
        LocalDateTime selectedTime = LocalDateTime.parse(selected.get(1) + "-" + (selected.get(2) + 1) + "-" + selected.get(5));
        // Only today or the day that lies the given number of days ahead is accepted.
        ValidationResult validationError;
        // Only exact matches count. With days = 1, the day after tomorrow and yesterday both fail.
        if (selectedTime.compareTo(limitTime) != 0 && selectedTime.compareTo(todayTime) != 0) {
            validationError = new ValidationResult.ValidationError(Collections.singletonList(formatMessage("dateBeforeMessage", String.valueOf(this.days))));
        } else {
            validationError = ValidationResult.ValidResult.INSTANCE;
        }
        setValidationMode(validationError);
    }

    /**
     * Two validators are equal when both text (null-safe) and days match.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DateValidator)) {
            return false;
        }
        DateValidator dateValidator = (DateValidator) other;
        if (!Intrinsics.areEqual(this.text, dateValidator.text)) {
            return false;
        }
        return this.days == dateValidator.days;
    }

    @Override
    public final int hashCode() {
        String text = this.text;
        // A null text contributes 0. Otherwise the result is 31 times the text's hash plus days.
        return Integer.hashCode(this.days) + ((text == null ? 0 : text.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("DateValidator(text=");
        stringBuilder.append(this.text);
        stringBuilder.append(", days=");
        stringBuilder.append(this.days);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
