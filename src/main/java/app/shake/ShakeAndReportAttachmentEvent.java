/*
 * Carries one nullable isProblemTab flag, with equals, hashCode and toString all based on that
 * field alone. Two events with the same flag, both null included, are equal.
 */
package app.shake;

import kotlin.jvm.internal.Intrinsics;

public final class ShakeAndReportAttachmentEvent {
    public final Boolean isProblemTab;

    public ShakeAndReportAttachmentEvent(Boolean isProblemTab) {
        this.isProblemTab = isProblemTab;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShakeAndReportAttachmentEvent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isProblemTab, ((ShakeAndReportAttachmentEvent) obj).isProblemTab)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Boolean bool = this.isProblemTab;
        if (bool == null) {
            // A null flag hashes to 0, consistent with equals treating two nulls as equal.
            return 0;
        }
        return bool.hashCode();
    }

    @Override
    public final String toString() {
        // For a true flag this gives ShakeAndReportAttachmentEvent(isProblemTab=true).
        return "ShakeAndReportAttachmentEvent(isProblemTab=" + this.isProblemTab + ')';
    }
}
