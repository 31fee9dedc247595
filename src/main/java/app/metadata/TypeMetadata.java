package app.metadata;

import typesystem.KotlinType;

/**
 * Type-bearing metadata.
 */
public interface TypeMetadata extends TypeInfo {
    /**
     * The single accessor for the carried Kotlin type.
     */
    KotlinType getType();
}
