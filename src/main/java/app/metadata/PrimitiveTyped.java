/*
 * Type info that also reports a Kotlin PrimitiveType.
 */
package app.metadata;

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;

public interface PrimitiveTyped extends TypeInfo {
    PrimitiveType getPrimitiveType();
}
