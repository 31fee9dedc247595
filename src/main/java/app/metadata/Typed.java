package app.metadata;

import typesystem.KotlinType;

/**
 * A named element that exposes its Kotlin type.
 */
public interface Typed extends Named {
    KotlinType getType();
}
