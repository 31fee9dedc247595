package app.barcode;

/**
 * A value that ConfigEncoder6 encodes; the encoder's fields declare its tags.
 */
public final class EncodedType5 {
}
