package app.barcode;

/**
 * A value that ConfigEncoder2 encodes; the encoder's fields declare its tags.
 */
public final class EncodedType0 {
}
