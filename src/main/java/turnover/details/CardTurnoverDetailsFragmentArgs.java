/*
 * Holds the three required arguments of the card turnover details screen, product data plus card
 * and transaction ids, and rebuilds them from a Bundle. fromBundle checks each argument in turn
 * and throws on the first one that is absent or null, so a result it returns always has three
 * non-null fields. Direct construction through the constructor does no such checks.
 */
package turnover.details;

import android.os.Bundle;
import android.os.Parcelable;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.model.ProductData;

import java.io.Serializable;

import androidx.navigation.NavArgs;

public final class CardTurnoverDetailsFragmentArgs implements NavArgs {
    public final ProductData productData;
    public final String cardId;
    public final String transactionID;

    public static final CardTurnoverDetailsFragmentArgs fromBundle(Bundle bundle) {
        // Set before any get so the Bundle can unpack the app's ProductData class.
        bundle.setClassLoader(CardTurnoverDetailsFragmentArgs.class.getClassLoader());
        if(!bundle.containsKey("productData")) {
            // Presence and non-null are checked separately, so a missing key and a key mapped to
            // null raise different messages that tell the caller which mistake was made.
            throw new IllegalArgumentException("Required argument \"productData\" is missing and does not have an android:defaultValue");
        }

        // Fails with UnsupportedOperationException unless ProductData is Parcelable or
        // Serializable, since a Bundle can hold the object only in one of those forms.
        if(!Parcelable.class.isAssignableFrom(ProductData.class) && !Serializable.class.isAssignableFrom(ProductData.class)) {
            throw new UnsupportedOperationException(ProductData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }

        ProductData productData = (ProductData)bundle.get("productData");
        if(productData == null) {
            throw new IllegalArgumentException("Argument \"productData\" is marked as non-null but was passed a null value.");
        }

        if(!bundle.containsKey("cardId")) {
            throw new IllegalArgumentException("Required argument \"cardId\" is missing and does not have an android:defaultValue");
        }
        // getString returns null both for a null value and for a non-string value under this key,
        // and either case reaches the null check below.
        String cardId = bundle.getString("cardId");
        if(cardId == null) {
            throw new IllegalArgumentException("Argument \"cardId\" is marked as non-null but was passed a null value.");
        }

        if(!bundle.containsKey("transactionID")) {
            throw new IllegalArgumentException("Required argument \"transactionID\" is missing and does not have an android:defaultValue");
        }
        String transactionID = bundle.getString("transactionID");
        if(transactionID == null) {
            throw new IllegalArgumentException("Argument \"transactionID\" is marked as non-null but was passed a null value.");
        }

        return new CardTurnoverDetailsFragmentArgs(productData, cardId, transactionID);
    }

    public final int hashCode() {
        // Standard base-31 combination: with field hashes 1, 2 and 3 the result is (1*31+2)*31+3 =
        // 1026; the fields are dereferenced, so a null given to the constructor makes this throw.
        int hash = this.productData.hashCode();
        hash = (hash * 31 + this.cardId.hashCode()) * 31;
        return hash + this.transactionID.hashCode();
    }

    public final String toString() {
        ProductData productData = this.productData;
        String cardId = this.cardId;
        String transactionID = this.transactionID;
        return "CardTurnoverDetailsFragmentArgs(productData=" + productData + ", cardId=" + cardId + ", transactionID=" + transactionID + ")";
    }

    public CardTurnoverDetailsFragmentArgs(final ProductData productData, final String cardId, final String transactionID) {
        this.productData = productData;
        this.cardId = cardId;
        this.transactionID = transactionID;
    }

    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof CardTurnoverDetailsFragmentArgs)) {
            return false;
        } else {
            CardTurnoverDetailsFragmentArgs that = (CardTurnoverDetailsFragmentArgs)other;
            if(!kotlin.jvm.internal.Intrinsics.areEqual(this.productData, that.productData)) {
                return false;
            } else if(!kotlin.jvm.internal.Intrinsics.areEqual(this.cardId, that.cardId)) {
                return false;
            } else {
                return kotlin.jvm.internal.Intrinsics.areEqual(this.transactionID, that.transactionID);
            }
        }
    }
}
