package app.metadata;

import names.Name;

/**
 * Name-aware metadata.
 */
public interface Nameable extends BaseMetadata {
    /**
     * Declares the same getName signature as Named, but on top of BaseMetadata.
     */
    Name getName();
}
