package app.barcode;

/**
 * A value that BarcodeTaskProcessorO encodes; the encoder's fields declare its tags.
 */
public final class BarcodeInputN {
}
