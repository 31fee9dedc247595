package app.barcode;

/**
 * A value that ConfigEncoder3 encodes; the encoder's fields declare its tags.
 */
public final class EncodedType2 {
}
