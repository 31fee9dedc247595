/*
 * Carries the one required navigation argument, clientSegment, for the recommend screen and
 * rebuilds it from a Bundle. fromBundle rejects a bundle where the key is absent or holds null, so
 * an instance built that way always has a non-null segment; equals, hashCode and toString all rest
 * on that single string.
 */
package app.recommend;

import parcel.ParcelWriter;

import android.os.Bundle;

import hashing.HashUtils;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class RecommendFragmentArgs implements NavArgs {
    public final String clientSegment;

    public RecommendFragmentArgs(String clientSegment) {
        this.clientSegment = clientSegment;
    }

    public static final RecommendFragmentArgs fromBundle(Bundle bundle) {
        // Presence is checked before reading because getString returns null both for a missing key
        // and for a stored null, so the two cases get separate messages.
        if (!ParcelWriter.hasArgument(bundle, "bundle", RecommendFragmentArgs.class, "clientSegment")) {
            throw new IllegalArgumentException("Required argument \"clientSegment\" is missing and does not have an android:defaultValue");
        }
        String clientSegment = bundle.getString("clientSegment");
        if (clientSegment == null) {
            throw new IllegalArgumentException("Argument \"clientSegment\" is marked as non-null but was passed a null value.");
        }
        return new RecommendFragmentArgs(clientSegment);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecommendFragmentArgs)) {
            return false;
        }
        return Intrinsics.areEqual(this.clientSegment, ((RecommendFragmentArgs) other).clientSegment);
    }

    @Override
    public final int hashCode() {
        // Hashes only clientSegment, matching equals, which compares only that field.
        return this.clientSegment.hashCode();
    }

    @Override
    public final String toString() {
        return HashUtils.concat("RecommendFragmentArgs(clientSegment=", this.clientSegment, ")");
    }
}
