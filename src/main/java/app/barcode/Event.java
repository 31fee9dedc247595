/*
 * Marker type for what CompositeListener passes to each listener's accept.
 */
package app.barcode;

public interface Event {
}
