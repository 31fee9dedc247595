package app.barcode;

/**
 * A value that BarcodeTaskProcessorN encodes; the encoder's fields declare its tags.
 */
public final class BarcodeInputM {
}
