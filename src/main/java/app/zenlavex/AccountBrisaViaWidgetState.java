/*
 * Widget state with a single gridName, read and written by Gson under the JSON key "gridName". The
 * constructor fixes the value, and equals, hashCode and toString use it alone.
 */
package app.zenlavex;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class AccountBrisaViaWidgetState
{
    @SerializedName("gridName")
    private final String gridName;

    public AccountBrisaViaWidgetState()
    {
        // Gson can call this no-argument constructor and then overwrite the field from JSON, so
        // other values may appear even though the field is final.
        this.gridName = "RetailAccountBrisaViaPreviewFlat";
    }

    @Override
    public final String toString()
    {
        final String prefix = "AccountBrisaViaWidgetState(gridName=";
        final String value  = this.gridName;
        final String suffix = ")";
        final String result = prefix + value + suffix;

        return result;
    }

    @Override
    public final boolean equals(Object other)
    {
        final boolean identical = this == other;

        if (identical)
        {
            return true;
        }

        final boolean wrongType = !(other instanceof AccountBrisaViaWidgetState);

        if (wrongType)
        {
            return false;
        }

        final AccountBrisaViaWidgetState state = (AccountBrisaViaWidgetState) other;
        final String value      = this.gridName;
        final String otherValue = state.gridName;
        final boolean sameGrid  = Intrinsics.areEqual(value, otherValue);

        if (!sameGrid)
        {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode()
    {
        // Assumes gridName is non-null; a null value read from JSON would make this throw.
        return this.gridName.hashCode();
    }
}
