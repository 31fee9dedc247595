/*
 * Exposes a BufferedReader as a lazy sequence of lines, with each iterator reading one line ahead
 * through readLine and stopping for good at end of input. Every iterator reads from the same
 * reader, so a line consumed by one is not seen by another, and the reader is not closed here.
 */
package io.files;

import kotlin.sequences.Sequence;

import java.io.BufferedReader;
import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

import kotlin.jvm.internal.Intrinsics;

public final class ReaderLines implements Sequence<String> {
    public final BufferedReader reader;

    public ReaderLines(BufferedReader bufferedReader) {
        this.reader = bufferedReader;
    }

    @Override
    public Iterator<String> iterator() {
        final class LineIterator implements Iterator, KMappedMarker {
            public String nextLine;
            public boolean endReached;

            public LineIterator() {
            }

            @Override
            public final boolean hasNext() {
                try {
                    // A line is read only when none is buffered and the end has not been seen, so
                    // repeated hasNext calls never skip lines; once readLine returns null,
                    // endReached prevents any further reads.
                    if (this.nextLine == null && !this.endReached && (this.nextLine = ReaderLines.this.reader.readLine()) == null) {
                        this.endReached = true;
                    }
                    if (this.nextLine != null) {
                        return true;
                    }
                    return false;
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            public final Object next() {
                if (hasNext()) {
                    String line = this.nextLine;
                    // Clearing the buffer makes the next hasNext read a fresh line.
                    this.nextLine = null;
                    Intrinsics.checkNotNull(line);
                    return line;
                }
                throw new NoSuchElementException();
            }

            @Override
            public final void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }

            // Rethrows checked exceptions from readLine without declaring them.
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }

        return new LineIterator();
    }
}
