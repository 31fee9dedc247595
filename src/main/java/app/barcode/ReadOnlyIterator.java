/*
 * Base list iterator whose add, set and remove all throw UnsupportedOperationException. Subclasses
 * must supply the navigation methods.
 */
package app.barcode;

import java.util.Iterator;
import java.util.ListIterator;

public abstract class ReadOnlyIterator implements ListIterator, Iterator {
    /**
     * Shared throwing helper, which remove reaches instead of throwing directly.
     */
    @Deprecated
    public final void unsupported() {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void remove() {
        unsupported();
        throw null;
    }

    @Deprecated
    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
