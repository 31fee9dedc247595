package app.barcode;

/**
 * A value that BarcodeTaskProcessorD encodes; the encoder's fields declare its tags.
 */
public final class BarcodeInputD {
}
