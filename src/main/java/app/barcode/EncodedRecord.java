/*
 * The value type that ConfigEncoder17 casts its input to.
 */
package app.barcode;

public final class EncodedRecord {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
