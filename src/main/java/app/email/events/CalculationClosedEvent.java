package app.email.events;

/**
 * Posted when the Generali calculation sheet is closed with its continue button; it carries nothing.
 */
public final class CalculationClosedEvent {
}
