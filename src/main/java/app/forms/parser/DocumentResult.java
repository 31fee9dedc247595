/*
 * Value type that keeps no state of its own. equals accepts itself or any other DocumentResult and
 * rejects everything else, including null. toString always returns the same fixed text naming four
 * null components.
 */
package app.forms.parser;

import kotlin.jvm.internal.Intrinsics;

public final class DocumentResult {

    // No field values are kept, so every component compares as null.
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DocumentResult)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) null, (Object) null)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) null, (Object) null)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) null, (Object) null)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) null, (Object) null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

    @Override
    public final String toString() {
        // The text is a constant, so every instance prints the same.
        return "DocumentResult(fileName=null, fieldName=null, content=null, id=null)";
    }
}
