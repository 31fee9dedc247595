/*
 * Annotated metadata for a parameter: its TypeInfo, Name and a vararg flag.
 */
package app.metadata;

import kotlin.reflect.jvm.internal.impl.name.Name;

public interface ValueParameter extends AnnotatedMetadata {
    TypeInfo getType();
    boolean isVararg();
    Name getName();
}
