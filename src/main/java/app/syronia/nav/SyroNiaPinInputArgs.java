/*
 * Typed navigation arguments for the PIN input screen. fromBundle reads the activation data, an
 * SMS code and a serial number from a Bundle, and rejects any of them that is absent or null. The
 * resulting object compares, hashes and prints by those three values.
 */
package app.syronia.nav;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.seldedex.vasco.data.remote.model.SyroNiaData;

import java.io.Serializable;

import parcel.ParcelWriter;

import hashing.HashUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SyroNiaPinInputArgs implements NavArgs {

    public final SyroNiaData activationData;

    public final String smsCode;

    public final String serialNumber;

    /**
     * The checks run in the order activationData, smsCode, serialNumber, so the first failing
     * entry decides which exception is thrown; for example, a bundle that lacks both codes reports
     * smsCode.
     */
    public static final SyroNiaPinInputArgs fromBundle(Bundle bundle) {
        if (!ParcelWriter.hasArgument(bundle, "bundle", SyroNiaPinInputArgs.class, "activationData")) {
            throw new IllegalArgumentException("Required argument \"activationData\" is missing and does not have an android:defaultValue");
        }

        // This type check comes before the value is read, so if SyroNiaData were neither
        // Parcelable nor Serializable, UnsupportedOperationException would be thrown even with the
        // key present.
        if (!Parcelable.class.isAssignableFrom(SyroNiaData.class) && !Serializable.class.isAssignableFrom(SyroNiaData.class)) {
            throw new UnsupportedOperationException(ParcelWriter.concat(SyroNiaData.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
        }

        // The key is known to exist at this point, so a null here means a null was stored under
        // it.
        SyroNiaData syroNiaData = (SyroNiaData) bundle.get("activationData");
        if (syroNiaData == null) {
            throw new IllegalArgumentException("Argument \"activationData\" is marked as non-null but was passed a null value.");
        }
        // containsKey separates a missing key, which gets the "Required argument" message, from a
        // stored null, which gets the "marked as non-null" message; serialNumber follows the same
        // pattern.
        if (!bundle.containsKey("smsCode")) {
            throw new IllegalArgumentException("Required argument \"smsCode\" is missing and does not have an android:defaultValue");
        }
        String string = bundle.getString("smsCode");
        if (string == null) {
            throw new IllegalArgumentException("Argument \"smsCode\" is marked as non-null but was passed a null value.");
        }

        if (!bundle.containsKey("serialNumber")) {
            throw new IllegalArgumentException("Required argument \"serialNumber\" is missing and does not have an android:defaultValue");
        }
        String string2 = bundle.getString("serialNumber");
        if (string2 == null) {
            throw new IllegalArgumentException("Argument \"serialNumber\" is marked as non-null but was passed a null value.");
        }

        return new SyroNiaPinInputArgs(syroNiaData, string, string2);
    }

    public SyroNiaPinInputArgs(SyroNiaData activationData, String smsCode, String serialNumber) {
        this.activationData = activationData;
        this.smsCode = smsCode;
        this.serialNumber = serialNumber;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SyroNiaPinInputArgs)) {
            return false;
        }
        SyroNiaPinInputArgs syroNiaPinInputArgs = (SyroNiaPinInputArgs) other;
        if (!Intrinsics.areEqual(this.activationData, syroNiaPinInputArgs.activationData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.smsCode, syroNiaPinInputArgs.smsCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.serialNumber, syroNiaPinInputArgs.serialNumber)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the three components with a multiplier of 31 and calls hashCode on
        // activationData and serialNumber directly, so it relies on them being non-null, as
        // fromBundle guarantees.
        return this.serialNumber.hashCode() + HashUtils.combineHash(this.smsCode, this.activationData.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        // The printed prefix reads SyroNiaPinInputFragmentArgs, not the class name.
        return HashUtils.buildString(new StringBuilder().append("SyroNiaPinInputFragmentArgs(activationData=").append(this.activationData)
                .append(", smsCode=").append(this.smsCode).append(", serialNumber="), this.serialNumber, ")");
    }
}
