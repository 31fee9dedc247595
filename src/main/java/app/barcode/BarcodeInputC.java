package app.barcode;

/**
 * A value that BarcodeTaskProcessorC encodes; the encoder's fields declare its tags.
 */
public final class BarcodeInputC {
}
