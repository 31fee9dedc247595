package events

/** Posted when the server reports that the session has expired. */
class SessionExpiredEvent
