/*
 * Single-method interface for types that report an int size.
 */
package app.barcode;

public interface Sized {
    int size();
}
