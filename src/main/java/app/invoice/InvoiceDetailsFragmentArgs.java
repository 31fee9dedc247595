/*
 * Holds the four navigation arguments of the invoice details screen: three strings and an int
 * type. fromBundle checks that each key exists and that each string is non-null, and throws
 * IllegalArgumentException naming the first one that fails, because none has a default. equals,
 * hashCode and toString cover all four fields.
 */
package app.invoice;

import parcel.ParcelWriter;

import app.barcode.ViewInflater;

import android.os.Bundle;

import hashing.HashUtils;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavArgs;

public final class InvoiceDetailsFragmentArgs implements NavArgs {
    public final String invoiceId;
    public final String invoiceStatus;
    public final String invoiceType;
    public final int type;

    /**
     * The parameter order is id, type, status, invoice type, which differs from the field order,
     * so callers must pass the int second.
     */
    public InvoiceDetailsFragmentArgs(String invoiceId, int type, String invoiceStatus, String invoiceType) {
        this.invoiceId = invoiceId;
        this.invoiceStatus = invoiceStatus;
        this.invoiceType = invoiceType;
        this.type = type;
    }

    public static final InvoiceDetailsFragmentArgs fromBundle(Bundle bundle) {
        // The id is checked through a helper, while the other three keys use containsKey directly.
        // Either way, a missing key stops the build.
        if (!ParcelWriter.hasArgument(bundle, "bundle", InvoiceDetailsFragmentArgs.class, "invoiceId")) {
            throw new IllegalArgumentException("Required argument \"invoiceId\" is missing and does not have an android:defaultValue");
        }
        String invoiceId = bundle.getString("invoiceId");
        if (invoiceId == null) {
            throw new IllegalArgumentException("Argument \"invoiceId\" is marked as non-null but was passed a null value.");
        }
        // Keys are checked in order: id, status, invoice type, then type. The exception names the
        // first one that is missing or null.
        if (!bundle.containsKey("invoiceStatus")) {
            throw new IllegalArgumentException("Required argument \"invoiceStatus\" is missing and does not have an android:defaultValue");
        }
        String invoiceStatus = bundle.getString("invoiceStatus");
        if (invoiceStatus == null) {
            throw new IllegalArgumentException("Argument \"invoiceStatus\" is marked as non-null but was passed a null value.");
        }
        if (!bundle.containsKey("invoiceType")) {
            throw new IllegalArgumentException("Required argument \"invoiceType\" is missing and does not have an android:defaultValue");
        }
        String invoiceType = bundle.getString("invoiceType");
        if (invoiceType == null) {
            throw new IllegalArgumentException("Argument \"invoiceType\" is marked as non-null but was passed a null value.");
        }
        if (!bundle.containsKey("type")) {
            throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
        }
        // getInt cannot be null, and the containsKey check above keeps a missing key from silently
        // becoming 0.
        int type = bundle.getInt("type");
        return new InvoiceDetailsFragmentArgs(invoiceId, type, invoiceStatus, invoiceType);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InvoiceDetailsFragmentArgs)) {
            return false;
        }
        InvoiceDetailsFragmentArgs other = (InvoiceDetailsFragmentArgs) obj;
        // Uses a null-safe string comparison, though fromBundle never produces null strings.
        if (!Intrinsics.areEqual(this.invoiceId, other.invoiceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.invoiceStatus, other.invoiceStatus)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.invoiceType, other.invoiceType)) {
            return false;
        }
        return this.type == other.type;
    }

    @Override
    public final int hashCode() {
        // The id hash times 31 is folded with the status and then the invoice type through
        // HashUtils.combineHash, and type is added last. Calling hashCode on invoiceId directly
        // throws if an instance was built with a null id.
        return HashUtils.combineHash(this.invoiceType, HashUtils.combineHash(this.invoiceStatus, this.invoiceId.hashCode() * 31, 31), 31) + this.type;
    }

    @Override
    public final String toString() {
        // The helper starts the text with the id and status labels, and the remaining fields are
        // appended after it.
        StringBuilder builder = ViewInflater.builderOf("InvoiceDetailsFragmentArgs(invoiceId=", this.invoiceId, ", invoiceStatus=", this.invoiceStatus, ", invoiceType=");
        builder.append(this.invoiceType);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(")");
        return builder.toString();
    }
}
