/*
 * Holds the one navigation argument, a WidgetState, for the template-management screen. fromBundle
 * reads it from a Bundle under the key "widgetState" and uses ADD_NEW_BENEFICIARY when that key is
 * absent, which is the same default the no-argument constructor uses. Equality, hashing and the
 * string form depend only on that field.
 */
package app.templates.ui;

import parcel.ParcelWriter;

import android.os.Bundle;
import android.os.Parcelable;

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.templates.manageTemplate.ManageTemplateFragment;

import java.io.Serializable;

import androidx.navigation.NavArgs;

public final class ManageTemplateFragmentArgs implements NavArgs {

    public final ManageTemplateFragment.WidgetState widgetState;

    public ManageTemplateFragmentArgs() {
        this(ManageTemplateFragment.WidgetState.ADD_NEW_BENEFICIARY);
    }

    public static ManageTemplateFragmentArgs fromBundle(Bundle bundle) {
        ManageTemplateFragment.WidgetState widgetState ;
        // The value is read only when the bundle is reported to hold a "widgetState" entry;
        // otherwise the default is used.
        if (ParcelWriter.hasArgument(bundle, "bundle", ManageTemplateFragmentArgs.class, "widgetState")) {
            // Reading fails with UnsupportedOperationException if WidgetState implements neither
            // Parcelable nor Serializable, before the bundle value is touched.
            if (!Parcelable.class.isAssignableFrom(ManageTemplateFragment.WidgetState.class)
                    && !Serializable.class.isAssignableFrom(ManageTemplateFragment.WidgetState.class)) {
                throw new UnsupportedOperationException(ParcelWriter.concatMessage(ManageTemplateFragment.WidgetState.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
            }
            widgetState = (ManageTemplateFragment.WidgetState) bundle.get("widgetState");
            // An entry that is present but null is rejected here instead of getting the default,
            // so a missing key and a null value behave differently.
            if (widgetState == null) {
                throw new IllegalArgumentException("Argument \"widgetState\" is marked as non-null but was passed a null value.");
            }
        } else {
            widgetState = ManageTemplateFragment.WidgetState.ADD_NEW_BENEFICIARY;
        }
        return new ManageTemplateFragmentArgs(widgetState);
    }

    public ManageTemplateFragmentArgs(ManageTemplateFragment.WidgetState widgetState) {
        this.widgetState = widgetState;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ManageTemplateFragmentArgs that = (ManageTemplateFragmentArgs) object;
        // The comparison uses ==, so two instances are equal only when they hold the same
        // WidgetState instance.
        return this.widgetState == that.widgetState;
    }

    @Override
    public int hashCode() {
        int result = widgetState.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ManageTemplateFragmentArgs(widgetState=" + widgetState + ")";
    }

}
