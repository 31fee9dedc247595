/*
 * Data-free event type exposing one shared INSTANCE.
 */
package home;

public final class DismissEvent {
    public static final DismissEvent INSTANCE = new DismissEvent();
}
