/*
 * Routes Java's size() to an abstract getSize, so subclasses define the count once.
 */
package app.util.collect;

import java.util.AbstractSet;

import kotlin.jvm.internal.markers.KMutableSet;

public abstract class SizedSet<E> extends AbstractSet<E> implements KMutableSet {
    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }
}
