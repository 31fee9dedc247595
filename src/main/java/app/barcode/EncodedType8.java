package app.barcode;

/**
 * A value that ConfigEncoder9 encodes; the encoder's fields declare its tags.
 */
public final class EncodedType8 {
}
