package app.barcode;

/**
 * A value that BarcodeTaskProcessorI encodes; the encoder's fields declare its tags.
 */
public final class BarcodeInputH {
}
