package app.barcode;

/**
 * A value that ConfigEncoder18 encodes; the encoder's fields declare its tags.
 */
public final class EncodedType15 {
}
