package app.metadata;

/**
 * The kind of a metadata element, as a value's {@code getKind()} gives it.
 */
public interface MetadataKind {
}
