package app.barcode;

/**
 * A value that BarcodeTaskProcessorK encodes; the encoder's fields declare its tags.
 */
public final class BarcodeInputK {
}
