package app.barcode;

/**
 * A value that ConfigEncoder14 encodes; the encoder's fields declare its tags.
 */
public final class EncodedType11 {
}
