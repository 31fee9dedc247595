/*
 * Reads eleven required string arguments from a navigation Bundle and holds them as an immutable
 * value. fromBundle checks the keys one at a time in a fixed order, and the first key that is
 * missing or null stops parsing with an IllegalArgumentException naming it. The public constructor
 * does no checks, so an instance built directly can hold nulls. With a null field, hashCode throws
 * NullPointerException, while equals and toString still work.
 */
package soldazo.confirmation;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class SoldaZoConfirmationFragmentArgs implements androidx.navigation.NavArgs {
    public final String orderId;
    public final String orderType;
    public final String fromAccountName;
    public final String fromAccountNumber;
    public final String toAccountName;
    public final String toAccountNumber;
    /**
     * Kept as text exactly as received; nothing here parses it or checks its format, so an empty
     * string passes.
     */
    public final String amount;
    /**
     * currency, currencyCodeTo and currencyCodeFrom are read independently, and no check ties them
     * to each other.
     */
    public final String currency;
    public final String currencyCodeTo;
    public final String currencyCodeFrom;
    public final String reference;


    /**
     * Returns only when all eleven keys are present with non-null values; any other bundle ends in
     * an exception and nothing is returned.
     */
    public static final SoldaZoConfirmationFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set before any read, so unparcelling the bundle contents uses this
        // class's loader.
        bundle.setClassLoader(SoldaZoConfirmationFragmentArgs.class.getClassLoader());
        String orderId;
        // containsKey separates two failures that raise different messages. A key stored with a
        // null value gives the "marked as non-null" message. An absent key gives the "Required
        // argument ... is missing" message, because no default exists to fall back on.
        if (bundle.containsKey("orderId")) {
            orderId = bundle.getString("orderId");
            if (orderId == null) {
                throw new IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue");
        }

        // The keys are checked in field order, so only the first failure is reported. For example,
        // a bundle missing both amount and reference reports amount.
        String orderType;
        if (bundle.containsKey("orderType")) {
            orderType = bundle.getString("orderType");
            if (orderType == null) {
                throw new IllegalArgumentException("Argument \"orderType\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"orderType\" is missing and does not have an android:defaultValue");
        }

        String fromAccountName;
        if (bundle.containsKey("fromAccountName")) {
            fromAccountName = bundle.getString("fromAccountName");
            if (fromAccountName == null) {
                throw new IllegalArgumentException("Argument \"fromAccountName\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"fromAccountName\" is missing and does not have an android:defaultValue");
        }

        String fromAccountNumber;
        if (bundle.containsKey("fromAccountNumber")) {
            fromAccountNumber = bundle.getString("fromAccountNumber");
            if (fromAccountNumber == null) {
                throw new IllegalArgumentException("Argument \"fromAccountNumber\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"fromAccountNumber\" is missing and does not have an android:defaultValue");
        }

        String toAccountName;
        if (bundle.containsKey("toAccountName")) {
            toAccountName = bundle.getString("toAccountName");
            if (toAccountName == null) {
                throw new IllegalArgumentException("Argument \"toAccountName\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"toAccountName\" is missing and does not have an android:defaultValue");
        }

        String toAccountNumber;
        if (bundle.containsKey("toAccountNumber")) {
            toAccountNumber = bundle.getString("toAccountNumber");
            if (toAccountNumber == null) {
                throw new IllegalArgumentException("Argument \"toAccountNumber\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"toAccountNumber\" is missing and does not have an android:defaultValue");
        }

        String amount;
        if (bundle.containsKey("amount")) {
            amount = bundle.getString("amount");
            if (amount == null) {
                throw new IllegalArgumentException("Argument \"amount\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue");
        }

        String currency;
        if (bundle.containsKey("currency")) {
            currency = bundle.getString("currency");
            if (currency == null) {
                throw new IllegalArgumentException("Argument \"currency\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"currency\" is missing and does not have an android:defaultValue");
        }

        String currencyCodeTo;
        if (bundle.containsKey("currencyCodeTo")) {
            currencyCodeTo = bundle.getString("currencyCodeTo");
            if (currencyCodeTo == null) {
                throw new IllegalArgumentException("Argument \"currencyCodeTo\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"currencyCodeTo\" is missing and does not have an android:defaultValue");
        }

        String currencyCodeFrom;
        if (bundle.containsKey("currencyCodeFrom")) {
            currencyCodeFrom = bundle.getString("currencyCodeFrom");
            if (currencyCodeFrom == null) {
                throw new IllegalArgumentException("Argument \"currencyCodeFrom\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"currencyCodeFrom\" is missing and does not have an android:defaultValue");
        }

        String reference;
        if (bundle.containsKey("reference")) {
            reference = bundle.getString("reference");
            if (reference == null) {
                throw new IllegalArgumentException("Argument \"reference\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"reference\" is missing and does not have an android:defaultValue");
        }

        // The values are passed positionally in declared order; swapping two of them would still
        // compile, because every parameter is a String, but would mislabel the fields.
        return new SoldaZoConfirmationFragmentArgs(orderId, orderType, fromAccountName, fromAccountNumber, toAccountName, toAccountNumber, amount, currency, currencyCodeTo, currencyCodeFrom, reference);
    }


    /**
     * Unlike fromBundle, the constructor accepts nulls and empty strings without complaint.
     */
    public SoldaZoConfirmationFragmentArgs(String orderId, String orderType, String fromAccountName, String fromAccountNumber, String toAccountName, String toAccountNumber, String amount, String currency, String currencyCodeTo, String currencyCodeFrom, String reference) {
        this.orderId = orderId;
        this.orderType = orderType;
        this.fromAccountName = fromAccountName;
        this.fromAccountNumber = fromAccountNumber;
        this.toAccountName = toAccountName;
        this.toAccountNumber = toAccountNumber;
        this.amount = amount;
        this.currency = currency;
        this.currencyCodeTo = currencyCodeTo;
        this.currencyCodeFrom = currencyCodeFrom;
        this.reference = reference;
    }

    /**
     * Compares the fields in declared order with Intrinsics.areEqual, which handles null on either
     * side and otherwise uses String.equals, and returns false at the first difference.
     */
    public boolean equals(Object other) {

        if (this == other) return true;
        if (!(other instanceof SoldaZoConfirmationFragmentArgs)) return false;
        SoldaZoConfirmationFragmentArgs it = (SoldaZoConfirmationFragmentArgs) other;
        if (!Intrinsics.areEqual(this.orderId, it.orderId)) return false;
        if (!Intrinsics.areEqual(this.orderType, it.orderType)) return false;
        if (!Intrinsics.areEqual(this.fromAccountName, it.fromAccountName)) return false;
        if (!Intrinsics.areEqual(this.fromAccountNumber, it.fromAccountNumber)) return false;
        if (!Intrinsics.areEqual(this.toAccountName, it.toAccountName)) return false;
        if (!Intrinsics.areEqual(this.toAccountNumber, it.toAccountNumber)) return false;
        if (!Intrinsics.areEqual(this.amount, it.amount)) return false;
        if (!Intrinsics.areEqual(this.currency, it.currency)) return false;
        if (!Intrinsics.areEqual(this.currencyCodeTo, it.currencyCodeTo)) return false;
        if (!Intrinsics.areEqual(this.currencyCodeFrom, it.currencyCodeFrom)) return false;
        if (!Intrinsics.areEqual(this.reference, it.reference)) return false;
        return true;
    }

    /**
     * Folds the field hashes left to right as result * 31 + next, with int overflow wrapping
     * silently. With orderId "a" (hash 97) and orderType "b" (hash 98), the first two steps give
     * 97 * 31 + 98 = 3105. A null field throws at its .hashCode() call.
     */
    public int hashCode() {
        var result = this.orderId.hashCode();
        result = result * 31 + this.orderType.hashCode();
        result = result * 31 + this.fromAccountName.hashCode();
        result = result * 31 + this.fromAccountNumber.hashCode();
        result = result * 31 + this.toAccountName.hashCode();
        result = result * 31 + this.toAccountNumber.hashCode();
        result = result * 31 + this.amount.hashCode();
        result = result * 31 + this.currency.hashCode();
        result = result * 31 + this.currencyCodeTo.hashCode();
        result = result * 31 + this.currencyCodeFrom.hashCode();
        result = result * 31 + this.reference.hashCode();
        return result;
    }

    /**
     * Lists all eleven fields in declared order as name=value pairs, and a null field prints as
     * "null".
     */
    public String toString() {
        return "SoldaZoConfirmationFragmentArgs(orderId=" + this.orderId + ", orderType=" + this.orderType + ", fromAccountName=" + this.fromAccountName + ", fromAccountNumber=" + this.fromAccountNumber + ", toAccountName=" + this.toAccountName + ", toAccountNumber=" + this.toAccountNumber + ", amount=" + this.amount + ", currency=" + this.currency + ", currencyCodeTo=" + this.currencyCodeTo + ", currencyCodeFrom=" + this.currencyCodeFrom + ", reference=" + this.reference + ')';
    }
}
