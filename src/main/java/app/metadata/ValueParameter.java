package app.metadata;

import names.Name;

/**
 * An annotated parameter with a type, a name and a vararg flag.
 */
public interface ValueParameter extends AnnotatedMetadata {
    TypeInfo getType();
    boolean isVararg();
    Name getName();
}
