package app.barcode;

/**
 * A value that ModelStatsEncoder encodes; the encoder's fields declare its tags.
 */
public final class ScanResult {
}
