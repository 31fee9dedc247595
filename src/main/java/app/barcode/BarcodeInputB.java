package app.barcode;

/**
 * A value that BarcodeTaskProcessorB encodes; the encoder's fields declare its tags.
 */
public final class BarcodeInputB {
}
