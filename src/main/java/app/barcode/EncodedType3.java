package app.barcode;

/**
 * A value that ConfigEncoder4 encodes; the encoder's fields declare its tags.
 */
public final class EncodedType3 {
}
