package app.barcode;

/**
 * A value that ResultEncoder encodes; the encoder's fields declare its tags.
 */
public final class ResultData {
}
