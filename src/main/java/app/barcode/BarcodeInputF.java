package app.barcode;

/**
 * A value that BarcodeTaskProcessorF encodes; the encoder's fields declare its tags.
 */
public final class BarcodeInputF {
}
