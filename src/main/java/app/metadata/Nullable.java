/*
 * Container metadata that exposes its TypeInfo and a nullability flag.
 */
package app.metadata;

public interface Nullable extends Container {
    TypeInfo getType();
    boolean isNullable();
}
