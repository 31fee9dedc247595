package app.barcode;

/**
 * A value that EventEncoder encodes; the encoder's fields declare its tags.
 */
public final class EventData {
}
