/*
 * Carries the two optional navigation arguments of the card installments screen, a transaction
 * filter and a card item, and can rebuild them from a Bundle. Both can be null: a missing key
 * gives null, and the no-argument constructor sets both to null. equals, hashCode and toString use
 * only these two fields.
 */
package installments;

import parcel.ParcelWriter;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model.CardItem;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.model.TransactionFilter;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class CardInstallmentsFragmentArgs implements NavArgs {
    public final TransactionFilter filter;
    public final CardItem cardItem;

    public CardInstallmentsFragmentArgs() {
        this(null, null);
    }

    public static final CardInstallmentsFragmentArgs fromBundle(Bundle bundle) {
        TransactionFilter transactionFilter;
        CardItem cardItem;
        // ParcelWriter.hasKey decides whether the filter is present. When it returns false, the
        // filter stays null instead of failing.
        if (ParcelWriter.hasKey(bundle, "bundle", CardInstallmentsFragmentArgs.class, "filter")) {
            // This guard checks the type before the cast. If TransactionFilter implements neither
            // interface, an UnsupportedOperationException is thrown and nothing is read.
            if (Parcelable.class.isAssignableFrom(TransactionFilter.class) || Serializable.class.isAssignableFrom(TransactionFilter.class)) {
                // A key that is present with a null value still gives null. A value of any other
                // type makes the cast throw ClassCastException.
                transactionFilter = (TransactionFilter) bundle.get("filter");
            } else {
                throw new UnsupportedOperationException(ParcelWriter.concat(TransactionFilter.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        } else {
            transactionFilter = null;
        }
        // Unlike the filter, the card item's presence is checked with containsKey directly, so a
        // key mapped to null counts as present and yields null.
        if (bundle.containsKey("cardItem")) {
            if (Parcelable.class.isAssignableFrom(CardItem.class) || Serializable.class.isAssignableFrom(CardItem.class)) {
                cardItem = (CardItem) bundle.get("cardItem");
            } else {
                throw new UnsupportedOperationException(ParcelWriter.concat(CardItem.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        } else {
            cardItem = null;
        }
        return new CardInstallmentsFragmentArgs(transactionFilter, cardItem);
    }

    public CardInstallmentsFragmentArgs(TransactionFilter transactionFilter, CardItem cardItem) {
        this.filter = transactionFilter;
        this.cardItem = cardItem;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CardInstallmentsFragmentArgs)) {
            return false;
        }
        CardInstallmentsFragmentArgs cardInstallmentsFragmentArgs = (CardInstallmentsFragmentArgs) obj;
        if (!Intrinsics.areEqual(this.filter, cardInstallmentsFragmentArgs.filter)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cardItem, cardInstallmentsFragmentArgs.cardItem)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int filterHash;
        TransactionFilter transactionFilter = this.filter;
        if (transactionFilter == null) {
            filterHash = 0;
        } else {
            filterHash = transactionFilter.hashCode();
        }
        // This follows the data class scheme: the filter hash times 31, plus the card hash, with
        // null counting as 0. For example, a filter hash of 2 and no card gives 62.
        int result = filterHash * 31;
        CardItem cardItem = this.cardItem;
        if (cardItem != null) {
            result += cardItem.hashCode();
        }
        return result;
    }

    @Override
    public final String toString() {
        return "CardInstallmentsFragmentArgs(filter=" + this.filter + ", cardItem=" + this.cardItem + ")";
    }
}
