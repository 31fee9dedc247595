package app.barcode;

/**
 * A value that BarcodeTaskProcessorE encodes; the encoder's fields declare its tags.
 */
public final class BarcodeInputE {
}
