package app.metadata;

/**
 * Common supertype of the metadata interfaces.
 */
public interface BaseMetadata {
}
