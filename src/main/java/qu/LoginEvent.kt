package qu

/** Posted on the event bus each time the login screen is shown. */
object LoginEvent
