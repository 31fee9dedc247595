package deeplink

/** Posted when the app is opened through a link, so the main activity handles its intent. */
class DeepLinkEvent
