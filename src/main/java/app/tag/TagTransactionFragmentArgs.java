/*
 * Carries the transaction ID passed to the tag transaction screen as a navigation argument under
 * the key fctTransactionID, with equality and hashing on that ID alone.
 */
package app.tag;

import parcel.ParcelWriter;

import android.os.Bundle;

import hashing.HashUtils;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavArgs;

public final class TagTransactionFragmentArgs implements NavArgs {
    public final String transactionId;

    /**
     * Throws IllegalArgumentException if ParcelWriter.hasArgument reports the key absent or the
     * key maps to null, so an instance built here always holds a non-null ID.
     */
    public static final TagTransactionFragmentArgs fromBundle(Bundle bundle) {
        String str;
        if (!ParcelWriter.hasArgument(bundle, "bundle", TagTransactionFragmentArgs.class, "fctTransactionID")) {
            throw new IllegalArgumentException("Required argument \"fctTransactionID\" is missing and does not have an android:defaultValue");
        }
        String string = bundle.getString("fctTransactionID");
        if (string != null) {
            str = string;
        } else {
            throw new IllegalArgumentException("Argument \"fctTransactionID\" is marked as non-null but was passed a null value.");
        }
        return new TagTransactionFragmentArgs(str);
    }

    /**
     * Prints as TagTransactionFragmentArgs(fctTransactionID=...) with the ID inserted, joined
     * through HashUtils.concat.
     */
    public final String toString() {
        return HashUtils.concat("TagTransactionFragmentArgs(fctTransactionID=", this.transactionId, ")");
    }

    public TagTransactionFragmentArgs(String transactionId) {
        this.transactionId = transactionId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TagTransactionFragmentArgs) || !Intrinsics.areEqual(this.transactionId, ((TagTransactionFragmentArgs) obj).transactionId)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.transactionId.hashCode();
    }
}
