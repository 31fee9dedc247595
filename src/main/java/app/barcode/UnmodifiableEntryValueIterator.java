/*
 * Adapts an iterator over Map.Entry objects so that next returns each entry's value; hasNext and
 * remove pass straight through to the wrapped iterator.
 */
package app.barcode;

import java.util.Iterator;
import java.util.Map;

public abstract class UnmodifiableEntryValueIterator implements Iterator {
    public final Iterator delegate;

    public UnmodifiableEntryValueIterator(Iterator it) {
        // getClass throws NullPointerException on a null iterator, so the failure happens at
        // construction rather than on first use.
        it.getClass();
        this.delegate = it;
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final Object next() {
        // An element that is not a Map.Entry throws ClassCastException.
        return ((Map.Entry) this.delegate.next()).getValue();
    }

    @Override
    public final void remove() {
        this.delegate.remove();
    }
}
