package app.barcode;

/**
 * A value that ModelFlagsEncoder encodes; the encoder's fields declare its tags.
 */
public final class ModelStats {
}
