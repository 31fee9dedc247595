/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package app.barcode;

public final class BarcodeEmptyHolder {
}
