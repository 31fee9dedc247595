package app.barcode;

/**
 * A value that ScanEncoder encodes; the encoder's fields declare its tags.
 */
public final class ScanData {
}
