package app.barcode;

/**
 * A value that BarcodeTaskProcessorA encodes; the encoder's fields declare its tags.
 */
public final class BarcodeInputA {
}
