/*
 * Maps Java's size() and remove(int) onto abstract getSize and removeAt, so subclasses implement
 * the Kotlin-style pair and both names agree.
 */
package app.util.collect;

import java.util.AbstractList;

import kotlin.jvm.internal.markers.KMutableList;

public abstract class SizedList<E> extends AbstractList<E> implements KMutableList {
    public abstract int getSize();

    public abstract E removeAt(int index);

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public final E remove(int index) {
        return removeAt(index);
    }
}
