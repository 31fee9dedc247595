package events

/** Posted when the user opens a partner offer: offerId is the offer's notification id. */
class NotificationReadEvent(val offerId: Long?)
