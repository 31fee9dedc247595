package app.barcode;

/**
 * A value that ConfigEncoder20 encodes; the encoder's fields declare its tags.
 */
public final class EncodedType17 {
}
