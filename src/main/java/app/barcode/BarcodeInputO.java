package app.barcode;

/**
 * A value that BarcodeTaskProcessorP encodes; the encoder's fields declare its tags.
 */
public final class BarcodeInputO {
}
