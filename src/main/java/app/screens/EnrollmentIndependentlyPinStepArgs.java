/*
 * Navigation arguments for the independent enrollment PIN step: the step position and count, a
 * title, a hotpCode string and an optional licence activation response. fromBundle reads them in a
 * fixed order and throws IllegalArgumentException at the first required key that is missing or,
 * for the strings, null, so later keys are not looked at. The remaining members compare, hash and
 * print all five fields.
 */
package app.screens;

import parcel.ParcelWriter;

import app.barcode.ViewInflater;

import androidx.navigation.NavArgs;

import android.os.Bundle;
import android.os.Parcelable;

import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.response.ActivateLicenceResponse;

import java.io.Serializable;

import hashing.HashUtils;

import kotlin.jvm.internal.Intrinsics;

public final class EnrollmentIndependentlyPinStepArgs implements NavArgs {
    public final int activeStep;
    public final ActivateLicenceResponse activateLicence;
    public final String hotpCode;
    public final int numberOfSteps;
    public final String title;

    public static final EnrollmentIndependentlyPinStepArgs fromBundle(Bundle bundle) {
        int i;
        String string;
        String str;
        ActivateLicenceResponse activateLicenceResponse;
        Bundle bundle2 = bundle;
        Class<EnrollmentIndependentlyPinStepArgs> cls = EnrollmentIndependentlyPinStepArgs.class;
        // activeStep goes through checkArgumentKey while the other keys use containsKey directly;
        // both end in the same kind of missing-argument error.
        if (!ParcelWriter.checkArgumentKey(bundle2, "bundle", cls, "activeStep")) {
            throw new IllegalArgumentException("Required argument \"activeStep\" is missing and does not have an android:defaultValue");
        }
        // getInt yields 0 when the stored value is not an int, so only presence is enforced, not
        // type or range, and no check ties activeStep to numberOfSteps.
        int i2 = bundle2.getInt("activeStep");
        if (!bundle2.containsKey("numberOfSteps")) {
            throw new IllegalArgumentException("Required argument \"numberOfSteps\" is missing and does not have an android:defaultValue");
        } else {
            int i3 = bundle2.getInt("numberOfSteps");
            if (!bundle2.containsKey("title")) {
                throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
            }
            String string2 = bundle2.getString("title");
            // A title key mapped to null, or to a non-string value, makes getString return null
            // and lands here.
            if (string2 == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            } else if (!bundle2.containsKey("hotpCode")) {
                throw new IllegalArgumentException("Required argument \"hotpCode\" is missing and does not have an android:defaultValue");
            } else {
                String string3 = bundle2.getString("hotpCode");
                if (string3 == null) {
                    throw new IllegalArgumentException("Argument \"hotpCode\" is marked as non-null but was passed a null value.");
                }
                // activateLicence is optional: without the key the field stays null and no type
                // check runs.
                if (bundle2.containsKey("activateLicence")) {
                    // The response class must be Parcelable or Serializable, or
                    // UnsupportedOperationException is thrown; this check runs only when the key
                    // is present.
                    if (!Parcelable.class.isAssignableFrom(ActivateLicenceResponse.class)) {
                        Class<ActivateLicenceResponse> cls2 = ActivateLicenceResponse.class;
                        if (!Serializable.class.isAssignableFrom(cls2)) {
                            throw new UnsupportedOperationException(ParcelWriter.concat(cls2.getName(), " must implement Parcelable or Serializable or must be an Enum."));
                        }
                    }
                    // Bundle.get returns the stored object as is, so a key mapped to null still
                    // yields a null licence, and a value of another type fails this cast with
                    // ClassCastException.
                    activateLicenceResponse = (ActivateLicenceResponse) bundle2.get("activateLicence");
                    string = string2;
                    i = i3;
                    str = string3;
                } else {
                    i = i3;
                    string = string2;
                    str = string3;
                    activateLicenceResponse = null;
                }
                // Argument order follows the constructor: activeStep, numberOfSteps, title,
                // hotpCode, activateLicence.
                return new EnrollmentIndependentlyPinStepArgs(i2, i, string, str, activateLicenceResponse);
            }
        }
    }

    /**
     * The constructor does no validation, so null strings or any step numbers are accepted when it
     * is called directly rather than through fromBundle.
     */
    public EnrollmentIndependentlyPinStepArgs(int activeStep, int numberOfSteps, String title, String hotpCode, ActivateLicenceResponse activateLicence) {
        this.activeStep = activeStep;
        this.numberOfSteps = numberOfSteps;
        this.title = title;
        this.hotpCode = hotpCode;
        this.activateLicence = activateLicence;
    }

    @Override
    public final String toString() {
        int i = this.activeStep;
        int i2 = this.numberOfSteps;
        String str = this.title;
        String str2 = this.hotpCode;
        ActivateLicenceResponse activateLicenceResponse = this.activateLicence;
        StringBuilder startToString = ParcelWriter.startToString("EnrollmentIndependentlyPinStepArgs(activeStep=", i, ", numberOfSteps=", i2, ", title=");
        ViewInflater.appendAll(startToString, str, ", hotpCode=", str2, ", activateLicence=");
        startToString.append(activateLicenceResponse);
        startToString.append(")");
        return startToString.toString();
    }

    @Override
    public final int hashCode() {
        // Worked example: activeStep 2 and numberOfSteps 5 give (2*31 + 5)*31 = 2077, which
        // combineHash then folds with title and hotpCode before the licence hash is added, or 0
        // when the licence is null.
        int i = ((this.activeStep * 31) + this.numberOfSteps) * 31;
        int combineHash = HashUtils.combineHash(this.title, i, 31);
        int combineHash2 = HashUtils.combineHash(this.hotpCode, combineHash, 31);
        ActivateLicenceResponse activateLicenceResponse = this.activateLicence;
        return combineHash2 + (activateLicenceResponse == null ? 0 : activateLicenceResponse.hashCode());
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EnrollmentIndependentlyPinStepArgs)) {
            return false;
        }
        EnrollmentIndependentlyPinStepArgs enrollmentIndependentlyPinStepArgs = (EnrollmentIndependentlyPinStepArgs) other;
        // The int checks run before the string and licence comparisons; licence equality defers to
        // ActivateLicenceResponse.equals through Intrinsics.areEqual, which treats two nulls as
        // equal.
        if (this.activeStep != enrollmentIndependentlyPinStepArgs.activeStep) {
            return false;
        }
        if (this.numberOfSteps != enrollmentIndependentlyPinStepArgs.numberOfSteps) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, enrollmentIndependentlyPinStepArgs.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hotpCode, enrollmentIndependentlyPinStepArgs.hotpCode)) {
            return false;
        }
        return Intrinsics.areEqual(this.activateLicence, enrollmentIndependentlyPinStepArgs.activateLicence);
    }
}
