package app.util.collect;

import java.util.AbstractSet;

import markers.SetMarker;

/**
 * size is final, so subclasses give their count through getSize.
 */
public abstract class SizedSet<E> extends AbstractSet<E> implements SetMarker {
    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }
}
