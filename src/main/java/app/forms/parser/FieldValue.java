/*
 * Immutable pair of a field name, which must not be null, and a value, which may be null.
 */
package app.forms.parser;

import kotlin.jvm.internal.Intrinsics;

public final class FieldValue {

    public final String fieldName;

    public final String value;

    public FieldValue(String fieldName, String value) {
        Intrinsics.checkNotNullParameter(fieldName, "fieldName");
        this.fieldName = fieldName;
        this.value = value;
    }
}
