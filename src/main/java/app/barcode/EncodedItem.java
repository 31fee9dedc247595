package app.barcode;

/**
 * A value that ConfigEncoder12 encodes; the encoder's fields declare its tags.
 */
public final class EncodedItem {
}
