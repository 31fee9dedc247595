/*
 * Holds the single GridData argument for an exchange details screen and rebuilds it from a
 * navigation Bundle under the key "quariTiaOrder". fromBundle checks, in this order, that the key
 * is present, that GridData can be stored in a bundle, and that the stored value is not null. Each
 * check has its own exception. Equality, hash and text form delegate to the GridData.
 */
package app.tallavan.nav;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GridData;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Navigation arguments for the exchange details screen. quariTiaOrder is required and is
 * never null once built from a bundle.
 */
public final class ExchangeDetailsFragmentArgs implements NavArgs {

    @NotNull
    public final GridData quariTiaOrder;


    @NotNull
    public static final ExchangeDetailsFragmentArgs fromBundle(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        bundle.setClassLoader(ExchangeDetailsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("quariTiaOrder")) {
            // This runtime type check fails only if GridData implements neither Parcelable nor
            // Serializable, and that case throws UnsupportedOperationException rather than
            // IllegalArgumentException.
            if (Parcelable.class.isAssignableFrom(GridData.class) || Serializable.class.isAssignableFrom(GridData.class)) {
                // bundle.get reads either storage form, so one cast covers both the Parcelable and
                // the Serializable case.
                GridData value = (GridData) bundle.get("quariTiaOrder");
                if (value != null) {
                    return new ExchangeDetailsFragmentArgs(value);
                }
                throw new IllegalArgumentException("Argument \"quariTiaOrder\" is marked as non-null but was passed a null value.");
            }
            throw new UnsupportedOperationException(GridData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        throw new IllegalArgumentException("Required argument \"quariTiaOrder\" is missing and does not have an android:defaultValue");
    }

    public ExchangeDetailsFragmentArgs(@NotNull GridData quariTiaOrder) {
        this.quariTiaOrder = quariTiaOrder;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExchangeDetailsFragmentArgs)) {
            return false;
        }
        ExchangeDetailsFragmentArgs exchangeDetailsFragmentArgs = (ExchangeDetailsFragmentArgs) other;
        return Intrinsics.areEqual(this.quariTiaOrder, exchangeDetailsFragmentArgs.quariTiaOrder);
    }

    @Override
    public int hashCode() {
        // There is no null branch here, unlike the classes with nullable arguments, because
        // fromBundle and the non-null annotation keep quariTiaOrder set.
        return this.quariTiaOrder.hashCode();
    }

    @NotNull
    @Override
    public String toString() {
        return "ExchangeDetailsFragmentArgs(quariTiaOrder=" + this.quariTiaOrder + ')';
    }
}
