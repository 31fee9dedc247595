package app.barcode;

/**
 * A value that ConfigEncoder16 encodes; the encoder's fields declare its tags.
 */
public final class EncodedType13 {
}
