/*
 * Event carrying a new card name, which the constructor requires to be non-null and which alone
 * decides equality and hashing.
 */
package landenex;

import hashing.HashUtils;

import kotlin.jvm.internal.Intrinsics;

public final class LandeNexEvent {
    public final String newCardName;

    @Override
    public final String toString() {
        return HashUtils.concat("LandeNexEvent(newCardName=", this.newCardName, ")");
    }

    @Override
    public final int hashCode() {
        // Relies on the constructor's null check, so newCardName is never null here.
        return this.newCardName.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LandeNexEvent)) {
            return false;
        }
        return Intrinsics.areEqual(this.newCardName, ((LandeNexEvent) obj).newCardName);
    }

    public LandeNexEvent(String newCardName) {
        Intrinsics.checkNotNullParameter(newCardName, "newCardName");
        this.newCardName = newCardName;
    }
}
