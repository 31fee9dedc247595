package events

/** Posted for every request sent with the session, so the session timer starts over. */
class SessionRestoredEvent
