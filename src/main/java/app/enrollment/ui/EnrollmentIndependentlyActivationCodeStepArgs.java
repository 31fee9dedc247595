/*
 * Holds the five string arguments of the activation-code step of independent enrollment and
 * rebuilds them from a navigation bundle. fromBundle reads each key in turn and throws as soon as
 * one is absent. equals, hashCode and toString compare, hash and print all five fields by value,
 * so two instances built from the same bundle are interchangeable.
 */
package app.enrollment.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * All fields are final and set only by the constructor, and any of them may be null.
 */
public final class EnrollmentIndependentlyActivationCodeStepArgs implements NavArgs {
    public final String ticket;
    public final String smsSessionID;
    public final String securityUserId;
    public final String mobileNumber;
    public final String tokenNumber;

    public EnrollmentIndependentlyActivationCodeStepArgs(String ticket, String smsSessionID, String securityUserId, String mobileNumber, String tokenNumber) {
        this.ticket = ticket;
        this.smsSessionID = smsSessionID;
        this.securityUserId = securityUserId;
        this.mobileNumber = mobileNumber;
        this.tokenNumber = tokenNumber;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EnrollmentIndependentlyActivationCodeStepArgs)) {
            return false;
        }
        EnrollmentIndependentlyActivationCodeStepArgs otherArgs = (EnrollmentIndependentlyActivationCodeStepArgs)other;
        // Fields are compared in declaration order and the first mismatch returns false;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.ticket, otherArgs.ticket)) {
            return false;
        } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.smsSessionID, otherArgs.smsSessionID)) {
            return false;
        } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.securityUserId, otherArgs.securityUserId)) {
            return false;
        } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.mobileNumber, otherArgs.mobileNumber)) {
            return false;
        } else {
            return kotlin.jvm.internal.Intrinsics.areEqual(this.tokenNumber, otherArgs.tokenNumber);
        }
    }

    @Override
    public final int hashCode() {
        String value = this.ticket;
        int tokenNumberHash = 0;
        // A null field contributes 0 instead of throwing.
        int ticketHash = value != null ? value.hashCode() : 0;
        value = this.smsSessionID;
        int smsSessionIdHash = value != null ? value.hashCode() : 0;
        value = this.securityUserId;
        int securityUserIdHash = value != null ? value.hashCode() : 0;
        value = this.mobileNumber;
        int mobileNumberHash = value != null ? value.hashCode() : 0;
        value = this.tokenNumber;
        if (value != null) {
            tokenNumberHash = value.hashCode();
        }

        // Each step multiplies the running value by 31 and adds the next field's hash, with int
        // overflow wrapping silently; if only ticket is set with hash h the result is h * 923521
        // (31 to the fourth power), while if only tokenNumber is set the result is just h.
        return (((ticketHash * 31 + smsSessionIdHash) * 31 + securityUserIdHash) * 31 + mobileNumberHash) * 31 + tokenNumberHash;
    }

    @Override
    public final String toString() {
        String ticket = this.ticket;
        String smsSessionID = this.smsSessionID;
        String securityUserId = this.securityUserId;
        String mobileNumber = this.mobileNumber;
        String tokenNumber = this.tokenNumber;
        // A null field prints as the text null, and every field, including ticket and
        // smsSessionID, appears in the output.
        return "EnrollmentIndependentlyActivationCodeStepArgs(ticket=" +
            ticket +
            ", smsSessionID=" +
            smsSessionID +
            ", securityUserId=" +
            securityUserId +
            ", mobileNumber=" +
            mobileNumber +
            ", tokenNumber=" +
            tokenNumber +
            ")";
    }

    public static final EnrollmentIndependentlyActivationCodeStepArgs fromBundle(Bundle bundle) {
        // Points the bundle at this class's loader before any value is read, so values the bundle
        // still has to unparcel resolve against the app's classes.
        bundle.setClassLoader(EnrollmentIndependentlyActivationCodeStepArgs.class.getClassLoader());
        String ticket;
        // containsKey only checks that the key exists; a key mapped to null passes and leaves the
        // field null.
        if (bundle.containsKey("ticket")) {
            ticket = bundle.getString("ticket");
        } else {
            // Keys are checked in the order ticket, smsSessionID, securityUserId, mobileNumber,
            // tokenNumber, and only the first missing one is reported.
            throw new IllegalArgumentException("Required argument \"ticket\" is missing and does not have an android:defaultValue");
        }

        String smsSessionID;
        if (bundle.containsKey("smsSessionID")) {
            smsSessionID = bundle.getString("smsSessionID");
        } else {
            throw new IllegalArgumentException("Required argument \"smsSessionID\" is missing and does not have an android:defaultValue");
        }

        String securityUserId;
        if (bundle.containsKey("securityUserId")) {
            securityUserId = bundle.getString("securityUserId");
        } else {
            throw new IllegalArgumentException("Required argument \"securityUserId\" is missing and does not have an android:defaultValue");
        }

        String mobileNumber;
        if (bundle.containsKey("mobileNumber")) {
            mobileNumber = bundle.getString("mobileNumber");
        } else {
            throw new IllegalArgumentException("Required argument \"mobileNumber\" is missing and does not have an android:defaultValue");
        }

        String tokenNumber;
        if (bundle.containsKey("tokenNumber")) {
            tokenNumber = bundle.getString("tokenNumber");
        } else {
            throw new IllegalArgumentException("Required argument \"tokenNumber\" is missing and does not have an android:defaultValue");
        }
        // Reached only when all five keys were present.
        return new EnrollmentIndependentlyActivationCodeStepArgs(ticket, smsSessionID, securityUserId, mobileNumber, tokenNumber);
    }
}
