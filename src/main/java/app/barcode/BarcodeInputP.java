package app.barcode;

/**
 * A value that BarcodeTaskProcessorQ encodes; the encoder's fields declare its tags.
 */
public final class BarcodeInputP {
}
