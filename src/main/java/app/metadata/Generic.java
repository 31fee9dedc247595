/*
 * Metadata that exposes its type parameters as an untyped ArrayList.
 */
package app.metadata;

import java.util.ArrayList;

/**
 * Generic metadata carrier.
 */
public interface Generic extends BaseMetadata {
    ArrayList getTypeParameters();
}
