/*
 * Final class with no fields or methods, so instances carry no state.
 */
package app.barcode;

public final class EmptyPlaceholder {
}
