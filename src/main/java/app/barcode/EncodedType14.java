package app.barcode;

/**
 * A value that ConfigEncoder13 encodes; the encoder's fields declare its tags.
 */
public final class EncodedType14 {
}
