/*
 * Holds the navigation arguments of the PeldeRix confirmation screen and rebuilds them from a
 * Bundle. Both arguments are required and must be non-null, so fromBundle either returns a
 * complete instance or throws. equals, hashCode and toString make the class a value type over the
 * two fields.
 */
package pelderix;

import android.os.Bundle;
import android.os.Parcelable;

import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.peldeRix.functionality.landing.orderEnvelope.PeldeRixOnCreditCardOrderEnvelope;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.CommissionData;

import java.io.Serializable;
import java.util.Objects;

import androidx.navigation.NavArgs;

public final class ConfirmationFragmentArgs implements NavArgs {

    public final PeldeRixOnCreditCardOrderEnvelope orderEnvelope;
    public final CommissionData commissionData;

    public ConfirmationFragmentArgs(PeldeRixOnCreditCardOrderEnvelope orderEnvelope, CommissionData commissionData) {
        this.orderEnvelope = orderEnvelope;
        this.commissionData = commissionData;
    }

    public static ConfirmationFragmentArgs fromBundle(Bundle bundle) {
        CommissionData commissionData;
        // The class loader must be set before any get call so that the app's own Parcelable or
        // Serializable classes can be unmarshalled.
        bundle.setClassLoader(ConfirmationFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("orderEnvelope")) {
            Class<PeldeRixOnCreditCardOrderEnvelope> cls = PeldeRixOnCreditCardOrderEnvelope.class;
            // This runtime type check mirrors Navigation's rule that an argument must be
            // Parcelable, Serializable or an Enum; if the type fails it, an
            // UnsupportedOperationException is thrown before the value is read.
            if (!Parcelable.class.isAssignableFrom(cls) && !Serializable.class.isAssignableFrom(cls)) {
                throw new UnsupportedOperationException(cls.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            PeldeRixOnCreditCardOrderEnvelope peldeRixOnCreditCardOrderEnvelope = (PeldeRixOnCreditCardOrderEnvelope) bundle.get("orderEnvelope");
            if (peldeRixOnCreditCardOrderEnvelope != null) {
                // The order envelope is checked in full before the commission data is looked at. A
                // bundle that lacks both keys therefore reports only the missing orderEnvelope.
                if (!bundle.containsKey("commissionData")) {
                    throw new IllegalArgumentException("Required argument \"commissionData\" is missing and does not have an android:defaultValue");
                } else if (Parcelable.class.isAssignableFrom(CommissionData.class) || Serializable.class.isAssignableFrom(CommissionData.class)) {
                    commissionData = (CommissionData) bundle.get("commissionData");
                    if (commissionData != null) {
                        return new ConfirmationFragmentArgs(peldeRixOnCreditCardOrderEnvelope, commissionData);
                    }
                    // A key that is present but holds null is rejected here with a different
                    // message from a key that is absent.
                    throw new IllegalArgumentException("Argument \"commissionData\" is marked as non-null but was passed a null value.");
                } else {
                    throw new UnsupportedOperationException(CommissionData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            throw new IllegalArgumentException("Argument \"orderEnvelope\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"orderEnvelope\" is missing and does not have an android:defaultValue");
    }

    /**
     * Compares by value with Objects.equals on both fields, so two separately parsed bundles with
     * equal contents match.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfirmationFragmentArgs)) {
            return false;
        }
        ConfirmationFragmentArgs confirmationFragmentArgs = (ConfirmationFragmentArgs) obj;
        if (!Objects.equals(this.orderEnvelope, confirmationFragmentArgs.orderEnvelope)) {
            return false;
        }
        return Objects.equals(this.commissionData, confirmationFragmentArgs.commissionData);
    }

    public int hashCode() {
        // Combines the two hashes as 31 times the envelope hash plus the commission hash. It calls
        // hashCode on both fields directly, so it expects non-null fields, which fromBundle
        // guarantees.
        return (this.orderEnvelope.hashCode() * 31) + this.commissionData.hashCode();
    }

    public String toString() {
        // The label uses the fragment's name and not this class's name.
        return "PeldeRixOnCreditCardConfirmationFragmentArgs(orderEnvelope=" + this.orderEnvelope + ", commissionData=" + this.commissionData + ")";
    }
}
