package cards

/**
 * Card events on the event bus (posted sticky): [CardUpdateEvent] tells that a card's limits or
 * channels were changed, and whether the change was confirmed with a valid one-time password.
 */
sealed class CardsEvent {
    data class CardUpdateEvent(val isOtpValid: Boolean) : CardsEvent()
}
