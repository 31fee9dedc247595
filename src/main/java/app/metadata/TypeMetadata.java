/*
 * Type info that also exposes an underlying KotlinType.
 */
package app.metadata;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

/**
 * Type-bearing metadata.
 */
public interface TypeMetadata extends TypeInfo {
    KotlinType getType();
}
