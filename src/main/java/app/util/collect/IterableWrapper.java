/*
 * Presents an Iterable as a Kotlin Sequence, asking the source for a fresh iterator on each
 * traversal.
 */
package app.util.collect;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class IterableWrapper implements Sequence<Object> {
    public final Iterable source;

    public IterableWrapper(Iterable source) {
        this.source = source;
    }

    @Override
    public final Iterator<Object> iterator() {
        return this.source.iterator();
    }
}
