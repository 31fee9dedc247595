/*
 * Type info for a function: its KotlinType return type and a suspend flag.
 */
package app.metadata;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public interface FunctionMetadata extends TypeInfo {
    KotlinType getReturnType();

    boolean isSuspend();
}
