package app.barcode;

/**
 * A value that ConfigEncoder19 encodes; the encoder's fields declare its tags.
 */
public final class EncodedType16 {
}
