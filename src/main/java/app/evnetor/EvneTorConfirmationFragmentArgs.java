/*
 * Holds the navigation arguments for the confirmation screen: a required IPSData payload and an
 * optional deeplink callback URL. fromBundle rebuilds them from a Bundle and rejects a missing or
 * null payload. equals, hashCode and toString give value semantics over both fields.
 */
package app.evnetor;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.data.model.IPSData;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class EvneTorConfirmationFragmentArgs implements NavArgs {
    public final String deeplinkCallbackUrl;
    public final IPSData ipsData;

    public EvneTorConfirmationFragmentArgs(IPSData ipsData, String deeplinkCallbackUrl) {
        this.ipsData = ipsData;
        this.deeplinkCallbackUrl = deeplinkCallbackUrl;
    }

    public static EvneTorConfirmationFragmentArgs fromBundle(Bundle bundle) {
        IPSData ipsData;
        // The class loader is set before any read so the Bundle can unparcel IPSData, which is an
        // app class rather than a framework type.
        bundle.setClassLoader(EvneTorConfirmationFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("ipsData")) {
            throw new IllegalArgumentException("Required argument \"ipsData\" is missing and does not have an android:defaultValue");
        }
        // Tests the IPSData class itself, not the stored value, so this check passes or fails the
        // same way on every call.
        if (!Parcelable.class.isAssignableFrom(IPSData.class) && !Serializable.class.isAssignableFrom(IPSData.class)) {
            throw new UnsupportedOperationException(IPSData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // A key that is present but holds null still gets here and is rejected by the null check
        // below.
        ipsData = (IPSData) bundle.get("ipsData");
        if (ipsData == null) {
            throw new IllegalArgumentException("Argument \"ipsData\" is marked as non-null but was passed a null value.");
        }
        // A missing deeplinkCallbackUrl key yields null; a present key is read as a String, which
        // may itself be null.
        return new EvneTorConfirmationFragmentArgs(ipsData, bundle.containsKey("deeplinkCallbackUrl") ? bundle.getString("deeplinkCallbackUrl") : null);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        EvneTorConfirmationFragmentArgs evneTorConfirmationFragmentArgs = (EvneTorConfirmationFragmentArgs) other;
        if (!Intrinsics.areEqual(this.ipsData, evneTorConfirmationFragmentArgs.ipsData)) {
            return false;
        }
        String url = this.deeplinkCallbackUrl;
        String otherUrl = evneTorConfirmationFragmentArgs.deeplinkCallbackUrl;
        // Null-safe comparison: two null URLs count as equal, while null against a non-null URL
        // does not.
        if (url == null) {
            if (otherUrl != null) {
                return false;
            }
        } else if (!url.equals(otherUrl)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Uses the usual multiplier-31 combination, where a null URL adds 0; for example, an
        // ipsData hash of 2 with no URL gives 62.
        int ipsDataHash = this.ipsData.hashCode() * 31;
        String url = this.deeplinkCallbackUrl;
        return ipsDataHash + (url == null ? 0 : url.hashCode());
    }

    public String toString() {
        return "EvneTorConfirmationFragmentArgs(ipsData=" + this.ipsData + ", deeplinkCallbackUrl=" + this.deeplinkCallbackUrl + ")";
    }
}
