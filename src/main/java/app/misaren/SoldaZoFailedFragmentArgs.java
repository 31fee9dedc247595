/*
 * Navigation arguments holding one required, non-null errorMessage. fromBundle throws
 * IllegalArgumentException first if the key check fails and then if the value is null; only after
 * both checks does it build the object. equals, hashCode and toString all use errorMessage alone.
 */
package app.misaren;

import parcel.ParcelWriter;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class SoldaZoFailedFragmentArgs implements NavArgs
{
    public final String errorMessage;

    public SoldaZoFailedFragmentArgs(String errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    public static final SoldaZoFailedFragmentArgs fromBundle(Bundle bundle)
    {
        final String bundleTag             = "bundle";
        final Class<?> argumentsClass      = SoldaZoFailedFragmentArgs.class;
        final String errorMessageKey       = "errorMessage";
        final String missingErrorMessage   = "Required argument \"errorMessage\" is missing and does not have an android:defaultValue";
        final String nullErrorMessage      = "Argument \"errorMessage\" is marked as non-null but was passed a null value.";
        final Bundle extractedBundle       = bundle;
        // ParcelWriter.hasArgument receives the bundle, the tag "bundle", this class and the key;
        // a false result is reported as a missing argument with no default.
        final boolean hasErrorMessage      = ParcelWriter.hasArgument(extractedBundle, bundleTag, argumentsClass, errorMessageKey);

        if (!hasErrorMessage)
        {
            throw new IllegalArgumentException(missingErrorMessage);
        }

        final Bundle sourceBundle          = extractedBundle;
        // getString also returns null for a key mapped to null or to a non-String value, so this
        // second check is needed even after the first one passes.
        final String errorMessage          = sourceBundle.getString(errorMessageKey);
        final boolean isErrorMessageNull   = errorMessage == null;

        if (isErrorMessageNull)
        {
            throw new IllegalArgumentException(nullErrorMessage);
        }

        return new SoldaZoFailedFragmentArgs(errorMessage);
    }

    @Override
    public final String toString()
    {
        final String prefix = "SoldaZoFailedFragmentArgs(errorMessage=";
        final String errorMessage = this.errorMessage;
        final String suffix = ")";

        return prefix + errorMessage + suffix;
    }

    @Override
    public final boolean equals(Object other)
    {
        final boolean sameObject = this == other;

        if (sameObject)
        {
            return true;
        }

        final boolean isSameType = other instanceof SoldaZoFailedFragmentArgs;

        if (!isSameType)
        {
            return false;
        }

        final SoldaZoFailedFragmentArgs other_ = (SoldaZoFailedFragmentArgs) other;
        final boolean valuesEqual = Intrinsics.areEqual(this.errorMessage, other_.errorMessage);

        if (!valuesEqual)
        {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode()
    {
        // Dereferences errorMessage, relying on the non-null value that fromBundle ensures; an
        // object built directly with null would throw here.
        return this.errorMessage.hashCode();
    }
}
