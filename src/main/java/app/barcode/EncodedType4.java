package app.barcode;

/**
 * A value that ConfigEncoder5 encodes; the encoder's fields declare its tags.
 */
public final class EncodedType4 {
}
