/*
 * Extends BaseMetadata with a single accessor for a Kotlin Name.
 */
package app.metadata;

import kotlin.reflect.jvm.internal.impl.name.Name;

/**
 * Name-aware metadata.
 */
public interface Nameable extends BaseMetadata {
    Name getName();
}
