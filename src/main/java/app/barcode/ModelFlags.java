package app.barcode;

/**
 * A value that ModelConfigEncoder encodes; the encoder's fields declare its tags.
 */
public final class ModelFlags {
}
