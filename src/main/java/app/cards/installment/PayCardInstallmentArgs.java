/*
 * Holds the six navigation arguments for the card installment payment screen and rebuilds them
 * from an Android Bundle. fromBundle reads the keys in a fixed order and stops at the first
 * problem with IllegalArgumentException. A key counts as a problem if it is missing, or if it
 * holds null for one of the four strings or for cardItem; filter alone may be null. equals and
 * hashCode cover all six fields, so two sets of arguments with the same values are
 * interchangeable.
 */
package app.cards.installment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model.CardItem;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.model.TransactionFilter;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class PayCardInstallmentArgs implements NavArgs {

    /**
     * The constructor stores whatever it is given, so these strings are non-null only when the
     * instance comes from fromBundle.
     */
    public final String cardTransactionId;
    public final String cardId;
    public final String cardCurrency;
    public final String installmentNumber;

    /**
     * filter is the only argument fromBundle accepts as null, which is why hashCode and equals
     * treat it null-safely.
     */
    public final TransactionFilter filter;
    public final CardItem cardItem;

    public PayCardInstallmentArgs(String cardTransactionId, String cardId, String cardCurrency, String installmentNumber, TransactionFilter filter, CardItem cardItem) {
        this.cardTransactionId = cardTransactionId;
        this.cardId = cardId;
        this.cardCurrency = cardCurrency;
        this.installmentNumber = installmentNumber;
        this.filter = filter;
        this.cardItem = cardItem;
    }

    public static final PayCardInstallmentArgs fromBundle(Bundle bundle) {
        PayCardInstallmentArgs __result;
        // The class loader is set before any read so the Bundle can unparcel the app's own
        // TransactionFilter and CardItem classes.
        bundle.setClassLoader(PayCardInstallmentArgs.class.getClassLoader());
        String cardTransactionId;
        // Each string follows the same pattern, with separate messages for an absent key and a key
        // holding null, so the caller can tell an omitted argument from one passed as null.
        if (bundle.containsKey("cardTransactionId")) {
            cardTransactionId = bundle.getString("cardTransactionId");
            if (cardTransactionId == null) {
                throw new IllegalArgumentException("Argument \"cardTransactionId\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"cardTransactionId\" is missing and does not have an android:defaultValue");
        }
        String cardId;
        if (bundle.containsKey("cardId")) {
            cardId = bundle.getString("cardId");
            if (cardId == null) {
                throw new IllegalArgumentException("Argument \"cardId\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"cardId\" is missing and does not have an android:defaultValue");
        }
        String cardCurrency;
        if (bundle.containsKey("cardCurrency")) {
            cardCurrency = bundle.getString("cardCurrency");
            if (cardCurrency == null) {
                throw new IllegalArgumentException("Argument \"cardCurrency\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"cardCurrency\" is missing and does not have an android:defaultValue");
        }
        String installmentNumber;
        if (bundle.containsKey("installmentNumber")) {
            installmentNumber = bundle.getString("installmentNumber");
            if (installmentNumber == null) {
                throw new IllegalArgumentException("Argument \"installmentNumber\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"installmentNumber\" is missing and does not have an android:defaultValue");
        }
        TransactionFilter filter;
        if (bundle.containsKey("filter")) {
            // The type test is fixed for TransactionFilter. If it is neither Parcelable nor
            // Serializable, the read fails with UnsupportedOperationException; otherwise both
            // branches read the value through bundle.get.
            if (!Parcelable.class.isAssignableFrom(TransactionFilter.class)) {
                if (Serializable.class.isAssignableFrom(TransactionFilter.class)) {
                    filter = (TransactionFilter) bundle.get("filter");
                } else {
                    throw new UnsupportedOperationException(TransactionFilter.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                filter = (TransactionFilter) bundle.get("filter");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"filter\" is missing and does not have an android:defaultValue");
        }
        // The instance is built only inside this last branch, so any earlier failure leaves no
        // object created.
        if (bundle.containsKey("cardItem")) {
            CardItem cardItem;
            if (!Parcelable.class.isAssignableFrom(CardItem.class)) {
                if (Serializable.class.isAssignableFrom(CardItem.class)) {
                    cardItem = (CardItem) bundle.get("cardItem");
                } else {
                    throw new UnsupportedOperationException(CardItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                cardItem = (CardItem) bundle.get("cardItem");
            }
            // Unlike filter, a null cardItem is rejected.
            if (cardItem == null) {
                throw new IllegalArgumentException("Argument \"cardItem\" is marked as non-null but was passed a null value.");
            }
            __result = new PayCardInstallmentArgs(cardTransactionId, cardId, cardCurrency, installmentNumber, filter, cardItem);
        } else {
            throw new IllegalArgumentException("Required argument \"cardItem\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @Override
    public final int hashCode() {
        // Field hashes are folded in declaration order with the multiply-by-31 scheme, and a null
        // filter contributes 0. The other fields are dereferenced directly, relying on fromBundle
        // having rejected nulls.
        int __result = cardTransactionId.hashCode();
        __result = 31 * __result + cardId.hashCode();
        __result = 31 * __result + cardCurrency.hashCode();
        __result = 31 * __result + installmentNumber.hashCode();
        __result = 31 * __result + (filter != null ? filter.hashCode() : 0);
        __result = 31 * __result + cardItem.hashCode();
        return __result;
    }

    @Override
    public final boolean equals(Object object) {
        // An identical reference returns true at once. Otherwise the fields are compared in
        // declaration order with null-safe Intrinsics.areEqual, and the first mismatch returns
        // false.
        if (this == object) {
            return true;
        } else if (!(object instanceof PayCardInstallmentArgs)) {
            return false;
        } else {
            PayCardInstallmentArgs other = (PayCardInstallmentArgs) object;
            if (!Intrinsics.areEqual(cardTransactionId, other.cardTransactionId)) {
                return false;
            } else if (!Intrinsics.areEqual(cardId, other.cardId)) {
                return false;
            } else if (!Intrinsics.areEqual(cardCurrency, other.cardCurrency)) {
                return false;
            } else if (!Intrinsics.areEqual(installmentNumber, other.installmentNumber)) {
                return false;
            } else if (!Intrinsics.areEqual(filter, other.filter)) {
                return false;
            } else {
                return Intrinsics.areEqual(cardItem, other.cardItem);
            }
        }
    }

    @Override
    public final String toString() {
        // Prints all six fields under the label PayCardInstallmentFragmentArgs, for example
        // PayCardInstallmentFragmentArgs(cardTransactionId=..., cardId=..., ...).
        return "PayCardInstallmentFragmentArgs(" +
                "cardTransactionId=" + cardTransactionId + ", " +
                "cardId=" + cardId + ", " +
                "cardCurrency=" + cardCurrency + ", " +
                "installmentNumber=" + installmentNumber + ", " +
                "filter=" + filter + ", " +
                "cardItem=" + cardItem +
                ")";
    }
}
