/*
 * Event naming a home tab; equality and hashing use only the tab string.
 */
package home;

import hashing.HashUtils;

import kotlin.jvm.internal.Intrinsics;

public final class HomeTabEvent {
    public final String tab;

    @Override
    public final String toString() {
        return HashUtils.concat("HomeTabEvent(tab=", this.tab, ")");
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on tab, which the constructor does not null-check, so tab must be
        // non-null here; equals accepts null through areEqual.
        return this.tab.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HomeTabEvent)) {
            return false;
        }
        return Intrinsics.areEqual(this.tab, ((HomeTabEvent) obj).tab);
    }

    public HomeTabEvent(String tab) {
        this.tab = tab;
    }
}
