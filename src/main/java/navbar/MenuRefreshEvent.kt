package navbar

/** Posted when the bottom menu must be drawn again. */
class MenuRefreshEvent
