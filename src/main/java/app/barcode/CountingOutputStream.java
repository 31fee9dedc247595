/*
 * Discards every byte written and only keeps a running total, in a long, of how many were offered.
 */
package app.barcode;

import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {

    public long count = 0;

    @Override // java.io.OutputStream
    public final void write(int b) {
        this.count++;
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bytes) {
        this.count += bytes.length;
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bytes, int offset, int length) {
        if (offset < 0 || offset > bytes.length || length < 0) {
            throw new IndexOutOfBoundsException();
        }
        // end goes negative when offset plus length overflows an int, so that case is rejected
        // too. For example, offset 5 and length Integer.MAX_VALUE wrap to -2147483644.
        int end = offset + length;
        if (end > bytes.length || end < 0) {
            throw new IndexOutOfBoundsException();
        }
        this.count += length;
    }
}
