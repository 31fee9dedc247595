/*
 * Callback interface with one method that receives an Event.
 */
package app.barcode;

public interface Listener {
    void accept(Event event);
}
