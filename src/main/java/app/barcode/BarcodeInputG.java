package app.barcode;

/**
 * A value that BarcodeTaskProcessorG encodes; the encoder's fields declare its tags.
 */
public final class BarcodeInputG {
}
