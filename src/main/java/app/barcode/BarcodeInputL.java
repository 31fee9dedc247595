package app.barcode;

/**
 * A value that BarcodeTaskProcessorL encodes; the encoder's fields declare its tags.
 */
public final class BarcodeInputL {
}
