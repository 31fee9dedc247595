package app.barcode;

/**
 * A value that BarcodeTaskProcessorH encodes; the encoder's fields declare its tags.
 */
public final class BarcodeInputI {
}
