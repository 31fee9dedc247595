package app.barcode;

/**
 * A value that BarcodeTaskProcessorJ encodes; the encoder's fields declare its tags.
 */
public final class BarcodeInputJ {
}
