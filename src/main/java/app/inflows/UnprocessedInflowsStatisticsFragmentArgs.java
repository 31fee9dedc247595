/*
 * Navigation arguments for the unprocessed inflows statistics screen, carrying one required
 * reference string that fromBundle reads from a Bundle.
 */
package app.inflows;

import parcel.ParcelWriter;

import android.os.Bundle;

import hashing.HashUtils;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class UnprocessedInflowsStatisticsFragmentArgs implements NavArgs {

    public final String reference;

    public static final UnprocessedInflowsStatisticsFragmentArgs fromBundle(Bundle bundle) {
        String reference;
        // A false result from checkArgumentKey is reported as a missing argument; a key that is
        // present but holds null or a non-string value fails the next branch, since getString then
        // returns null.
        if (!ParcelWriter.checkArgumentKey(bundle, "bundle", UnprocessedInflowsStatisticsFragmentArgs.class, "reference")) {
            throw new IllegalArgumentException("Required argument \"reference\" is missing and does not have an android:defaultValue");
        } else if ((reference = bundle.getString("reference")) != null) {
            return new UnprocessedInflowsStatisticsFragmentArgs(reference);
        } else {
            throw new IllegalArgumentException("Argument \"reference\" is marked as non-null but was passed a null value.");
        }
    }

    public UnprocessedInflowsStatisticsFragmentArgs(String reference) {
        // The constructor does no check; only fromBundle guarantees a non-null reference.
        this.reference = reference;
    }

    @Override
    public final String toString() {
        return HashUtils.concat("UnprocessedInflowsStatisticsFragmentArgs(reference=", this.reference, ")");
    }

    @Override
    public final int hashCode() {
        // Only reference feeds the hash, matching equals; a null reference given straight to the
        // constructor makes this throw NullPointerException.
        return this.reference.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UnprocessedInflowsStatisticsFragmentArgs)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reference, ((UnprocessedInflowsStatisticsFragmentArgs) other).reference)) {
            return false;
        }
        return true;
    }
}
