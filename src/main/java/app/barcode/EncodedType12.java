package app.barcode;

/**
 * A value that ConfigEncoder15 encodes; the encoder's fields declare its tags.
 */
public final class EncodedType12 {
}
