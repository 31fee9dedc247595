/*
 * Typed navigation arguments for the card installment details screen: a card, one of its
 * installments and a transaction filter. fromBundle reads the three values from a Bundle. It
 * checks them in the order cardItem, cardInstallment, filter, and the first failure throws.
 * equals, hashCode and toString give the class value semantics over the three fields, with filter
 * the only one treated as nullable.
 */
package app.cards.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model.CardItem;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response.CardInstallment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.model.TransactionFilter;

import java.io.Serializable;

import parcel.ParcelWriter;

public final class CardInstallmentDetailsArgs implements NavArgs {
    public final CardItem cardItem;
    public final CardInstallment cardInstallment;
    public final TransactionFilter filter;

    /**
     * All three keys must be present. cardItem and cardInstallment must also be non-null, while a
     * present filter key may hold null. For example, a bundle with only cardInstallment fails on
     * cardItem first.
     */
    public static final CardInstallmentDetailsArgs fromBundle(Bundle bundle) {
        CardItem cardItem;
        CardInstallment cardInstallment;
        TransactionFilter filter;
        // The cardItem key is checked through the ParcelWriter helper. The other two keys are
        // checked with Bundle.containsKey.
        if (ParcelWriter.hasKey(bundle, "bundle", CardInstallmentDetailsArgs.class, "cardItem")) {
            // Runtime type guard, run before the value is read. The classes are fixed, so the
            // outcome is the same on every call.
            if (!Parcelable.class.isAssignableFrom(CardItem.class) && !Serializable.class.isAssignableFrom(CardItem.class)) {
                throw new UnsupportedOperationException(ParcelWriter.concat(CardItem.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
            }
            cardItem = (CardItem) bundle.get("cardItem");
            if (cardItem == null) {
                throw new IllegalArgumentException("Argument \"cardItem\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"cardItem\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("cardInstallment")) {
            if (!Parcelable.class.isAssignableFrom(CardInstallment.class) && !Serializable.class.isAssignableFrom(CardInstallment.class)) {
                throw new UnsupportedOperationException(ParcelWriter.concat(CardInstallment.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
            }
            cardInstallment = (CardInstallment) bundle.get("cardInstallment");
            if (cardInstallment == null) {
                throw new IllegalArgumentException("Argument \"cardInstallment\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"cardInstallment\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("filter")) {
            if (!Parcelable.class.isAssignableFrom(TransactionFilter.class) && !Serializable.class.isAssignableFrom(TransactionFilter.class)) {
                throw new UnsupportedOperationException(ParcelWriter.concat(TransactionFilter.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
            }
            // No null check here, so a filter key stored with a null value gives a null filter.
            // Intrinsics.areEqual in equals and the null branch in hashCode both accept that.
            filter = (TransactionFilter) bundle.get("filter");
            return new CardInstallmentDetailsArgs(cardItem, cardInstallment, filter);
        }
        throw new IllegalArgumentException("Required argument \"filter\" is missing and does not have an android:defaultValue");
    }

    /**
     * Takes the values as given and does no null checks. Only fromBundle enforces the non-null
     * rules.
     */
    public CardInstallmentDetailsArgs(CardItem cardItem, CardInstallment cardInstallment, TransactionFilter transactionFilter) {
        this.cardItem = cardItem;
        this.cardInstallment = cardInstallment;
        this.filter = transactionFilter;
    }

    @Override
    public final String toString() {
        return "CardInstallmentDetailsFragmentArgs(cardItem=" + cardItem + ", cardInstallment=" + cardInstallment + ", filter=" + filter + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CardInstallmentDetailsArgs)) {
            return false;
        }
        CardInstallmentDetailsArgs other = (CardInstallmentDetailsArgs) obj;
        // All three fields must match, compared through Intrinsics.areEqual.
        if (Intrinsics.areEqual(this.cardItem, other.cardItem)) {
            if (Intrinsics.areEqual(this.cardInstallment, other.cardInstallment)) {
                if (Intrinsics.areEqual(this.filter, other.filter)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier combination. For example, with hash codes 1 for the card, 2
        // for the installment and a null filter, the result is (1*31+2)*31 + 0 = 1023.
        int result = ((this.cardItem.hashCode() * 31) + this.cardInstallment.hashCode()) * 31;
        TransactionFilter transactionFilter = this.filter;
        return result + (transactionFilter == null ? 0 : transactionFilter.hashCode());
    }
}
