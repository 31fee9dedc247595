package app.barcode;

/**
 * A value that ConfigEncoder10 encodes; the encoder's fields declare its tags.
 */
public final class EncodedType9 {
}
