/*
 * Adds to Collection a keySet method returning a raw Set of keys.
 */
package app.barcode;

import java.util.Collection;
import java.util.Set;

public interface KeyedCollection extends Collection {
    Set keySet();
}
