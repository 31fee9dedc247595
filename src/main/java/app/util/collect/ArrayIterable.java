/*
 * Wraps an Object array as a read-only Kotlin Iterable; each iterator() call returns a new
 * iterator over the stored array.
 */
package app.util.collect;

import java.util.Iterator;

import kotlin.jvm.internal.ArrayIteratorKt;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class ArrayIterable implements Iterable<Object>, KMappedMarker {
    public final Object[] array;

    public ArrayIterable(Object[] array) {
        this.array = array;
    }

    @Override
    public final Iterator<Object> iterator() {
        return ArrayIteratorKt.iterator(this.array);
    }
}
