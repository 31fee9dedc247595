package app.barcode;

/**
 * A value that ConfigEncoder8 encodes; the encoder's fields declare its tags.
 */
public final class EncodedType7 {
}
