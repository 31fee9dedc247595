package app.util.collect;

import java.util.Iterator;

import app.core2.AmountFormatter;

import markers.IterableMarker;

public final class ArrayIterable implements Iterable<Object>, IterableMarker {
    public final Object[] array;

    /**
     * Keeps the array reference without copying. Every iterator call starts a new pass over it.
     */
    public ArrayIterable(Object[] array) {
        this.array = array;
    }

    @Override
    public final Iterator<Object> iterator() {
        return AmountFormatter.arrayIterator(this.array);
    }
}
