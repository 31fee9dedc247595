package app.barcode;

/**
 * A value that SessionEncoder encodes; the encoder's fields declare its tags.
 */
public final class SessionData {
}
