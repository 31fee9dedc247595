package app.barcode;

/**
 * A value that ModelInfoEncoder encodes; the encoder's fields declare its tags.
 */
public final class ModelInfo {
}
